package com.umeng.commsdk.srtx.service;

import android.view.View;
import android.view.ViewGroup;

import com.umeng.commsdk.srtx.datas.appdata;
import com.umeng.commsdk.srtx.utils.Ustr;
import com.welvolin.tools.VivoFs;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class base
{
    // a cached video's life in tens of ms; above 12000, the age VivoFs gives an empty cache
    public static int VideoInterval = 30000;
    public static int CacheInterval = 0;
    public static HashMap<Integer, Long> VedeioLoadtimeMap = new HashMap<Integer, Long>();
    private static HashMap<Integer, JSONObject> SerialObjMap = new HashMap<Integer, JSONObject>();
    private static Runnable CacheRunnable = null;

    public static JSONObject GetSerialObj(int id)
    {
        if (!SerialObjMap.containsKey(id))
            SerialObjMap.put(id, new JSONObject());
        return SerialObjMap.get(id);
    }

    // (re)starts the one repeating job that keeps a video of the first video position cached
    public static void BeginCacheVideo(int interval, int delay)
    {
        CacheInterval = interval;
        appdata.setmainhandler();
        if (CacheRunnable != null)
            appdata.mainHandler.removeCallbacks(CacheRunnable);
        CacheRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                appdata.mainHandler.postDelayed(this, CacheInterval);
                CacheVideo();
            }
        };
        appdata.mainHandler.postDelayed(CacheRunnable, delay);
    }

    private static void CacheVideo()
    {
        if (appdata.FsShowidxOrder[2].size() <= 0)
            return;
        int showidx = Ustr.StrToInt(appdata.FsShowidxOrder[2].get(0), -1);
        int id = appdata.getSerialID();
        try
        {
            GetSerialObj(id).put("realid", id).put("serialid", -1);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        VivoFs.LoadFs(showidx, 0, id, -1, appdata.getmainActivity(), true);
    }

    public static void CloseFsView(int id, int state, boolean removeview)
    {
        JSONObject obj = GetSerialObj(id);
        try
        {
            obj.put("state", state);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        Object fathervg = obj.opt("fathervg");
        if (removeview && fathervg instanceof View && ((View)fathervg).getParent() instanceof ViewGroup)
            ((ViewGroup)((View)fathervg).getParent()).removeView((View)fathervg);
    }
}
