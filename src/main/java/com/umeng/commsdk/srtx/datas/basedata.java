package com.umeng.commsdk.srtx.datas;

import com.umeng.commsdk.srtx.utils.Uandroid;
import com.umeng.commsdk.srtx.utils.Ustr;

import org.json.JSONException;
import org.json.JSONObject;

public class basedata
{
    // keeps the last state of each showidx under "posstate"; a show (2) is counted for the banner rules
    public static void SaveShowidxState(int showidx, int state)
    {
        try
        {
            String posstate = Uandroid.getDBValue(appdata.getmainActivity(), "posstate");
            JSONObject stateobj = Ustr.IsEmpty(posstate) ? new JSONObject() : new JSONObject(posstate);
            stateobj.put(Ustr.LeftFillStr(showidx, 3), state);
            Uandroid.setDBValue(appdata.getmainActivity(), "posstate", stateobj.toString());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        if (state == 2)
        {
            int showtype = appdata.GetFsType(showidx);
            appdata.FsShowtypeShowtimes[showtype]++;
            appdata.FsFstypeShowtimes[showtype == 3 ? 3 : appdata.GetFstypeIdx(showidx) + showtype]++;
        }
    }
}
