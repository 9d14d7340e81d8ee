package com.umeng.commsdk.srtx.datas;

import com.welvolin.tools.VivoFs;

public class sdkconf
{
    // brings the vivo SDK up once slot 0 has positions
    public static void UpdateFsSupportConf()
    {
        if (!appdata.IsSupportCFs() || appdata.SdkInitedSucc)
            return;
        VivoFs.initSdk(appdata.getApplication(), appdata.GetAppid(0), appdata.mustshow);
        appdata.SdkInitedSucc = true;
    }
}
