package com.umeng.commsdk.srtx.utils;

import com.umeng.commsdk.srtx.datas.appdata;

public class utils
{
    // index in appdata.ProviceList of the province named in info, 0 when none
    public static int GetProviceid(String info)
    {
        if (Ustr.IsEmpty(info))
            return 0;
        for(int i = 1; i < appdata.ProviceList.length; i++)
        {
            if (info.indexOf(appdata.ProviceList[i]) >= 0)
                return i;
        }
        return 0;
    }
}
