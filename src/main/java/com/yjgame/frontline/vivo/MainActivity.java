package com.yjgame.frontline.vivo;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.commsdk.srtx.datas.appdata;
import com.umeng.commsdk.srtx.service.base;
import com.umeng.commsdk.srtx.utils.Ustr;
import com.welvolin.tools.VivoFs;

import org.json.JSONException;

/**
 * The launcher: sets up the ad layer from strings.xml, applies the check date, brings up the
 * vivo SDK, asks for the channel config, starts video caching and shows the splash. No game
 * screen is written.
 */
public class MainActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        appdata.Channelid = getString(R.string.channelid);
        appdata.GameShortname = getString(R.string.app_name);
        appdata.GameDesc = getString(R.string.game_desc);
        appdata.Interface_UpdataFsidxPosInfo(0, getString(R.string.fskey));
        appdata.SetAppdata(this, getString(R.string.gameid), getString(R.string.gamecode), Ustr.StrToInt(getString(R.string.checkdate), 0), appdata.InnerInterval);
        appdata.UpdateConfigOfserver();
        appdata.setmainhandler();
        appdata.UpdateCheckCtrl();
        appdata.GetChannelConf(this);
        base.BeginCacheVideo(3000, 3000);
        if (appdata.FsShowidxOrder[0].size() <= 0)
            return;
        int showidx = Ustr.StrToInt(appdata.FsShowidxOrder[0].get(0), -1);
        int serialid = appdata.getSerialID();
        try
        {
            base.GetSerialObj(serialid).put("showid", showidx).put("bgid", 5);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        VivoFs.LoadFs(showidx, 5, serialid, serialid, this, false);
    }
}
