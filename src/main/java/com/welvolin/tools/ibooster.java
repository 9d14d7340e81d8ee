package com.welvolin.tools;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.umeng.commsdk.srtx.datas.appdata;
import com.umeng.commsdk.srtx.service.base;
import com.umeng.commsdk.srtx.utils.Ustr;

import org.json.JSONException;
import org.json.JSONObject;

public class ibooster {
    // The group's ad container: a RelativeLayout over the main activity's whole content, made on first use.
    public static RelativeLayout GetFatherVg(int groupserialid, int serialid) {
        JSONObject obj = base.GetSerialObj(groupserialid);
        if (obj.opt("fathervg") instanceof RelativeLayout) return (RelativeLayout) obj.opt("fathervg");
        Activity activity = appdata.getmainActivity();
        RelativeLayout fathervg = new RelativeLayout(activity);
        activity.addContentView(fathervg, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        try {
            obj.put("fathervg", fathervg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return fathervg;
    }

    // Placed by the group's bgid (2, bottom centre, when none): para[0] 0 left 1 centre 2 right,
    // para[1] 0 top 1 centre 2 bottom, para[4] the width.
    public static RelativeLayout.LayoutParams GetFatherVgParas(int groupserialid, int serialid) {
        int[] para = appdata.GetBannerPara((int) Ustr.GetJsonValue(base.GetSerialObj(groupserialid), "bgid", 2, 0));
        RelativeLayout.LayoutParams vgpara = new RelativeLayout.LayoutParams(para[4], ViewGroup.LayoutParams.WRAP_CONTENT);
        vgpara.addRule(para[0] == 0 ? RelativeLayout.ALIGN_PARENT_LEFT : (para[0] == 1 ? RelativeLayout.CENTER_HORIZONTAL : RelativeLayout.ALIGN_PARENT_RIGHT));
        vgpara.addRule(para[1] == 0 ? RelativeLayout.ALIGN_PARENT_TOP : (para[1] == 1 ? RelativeLayout.CENTER_VERTICAL : RelativeLayout.ALIGN_PARENT_BOTTOM));
        return vgpara;
    }

    // Hands the event to the game: the group's serial object keeps it as "state".
    public static void DoEndEventCallback(int groupserialid, int serialid, int code) {
        try {
            base.GetSerialObj(groupserialid).put("state", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        appdata.ShowLog(8, "event id=" + groupserialid + " serialid=" + serialid + " code=" + code, false);
    }
}
