package com.umeng.commsdk.srtx;

import com.umeng.commsdk.srtx.utils.Uandroid;

public class nativeagent
{
    // sends a user event to the game's server; user "0" is answered "<newid>_new"
    public static String saveuevent(String userid, String data)
    {
        return Uandroid.QueryServ("uevent", userid, data);
    }
}
