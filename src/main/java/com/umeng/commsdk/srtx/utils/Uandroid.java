package com.umeng.commsdk.srtx.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.umeng.commsdk.srtx.datas.appdata;
import com.yjgame.frontline.vivo.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class Uandroid
{
    private static final String DBName = "appdata";

    public static String getDBValue(Context context, String key)
    {
        return context.getSharedPreferences(DBName, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setDBValue(Context context, String key, String value)
    {
        context.getSharedPreferences(DBName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static int getApkVersion(Context context)
    {
        try
        {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return 0;
        }
    }

    public static String getAppName(Context context)
    {
        PackageManager pm = context.getPackageManager();
        return pm.getApplicationLabel(context.getApplicationInfo()).toString();
    }

    public static String getPackageName(Context context)
    {
        return context.getPackageName();
    }

    public static String GetDeviceSerial(Application application)
    {
        return Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void ForceConnectedWifi()
    {
        WifiManager wifi = (WifiManager)appdata.getApplication().getSystemService(Context.WIFI_SERVICE);
        if (wifi != null && !wifi.isWifiEnabled())
            wifi.setWifiEnabled(true);
    }

    // asks the game's server <serv_url><type>/<a>/<b>; "" on any failure
    public static String QueryServ(String type, String a, String b)
    {
        HttpURLConnection conn = null;
        try
        {
            String url = appdata.getApplication().getString(R.string.serv_url) + type + "/" + URLEncoder.encode(a, "UTF-8") + "/" + URLEncoder.encode(b, "UTF-8");
            conn = (HttpURLConnection)new URL(url).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
                return "";
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            for(int n = in.read(buf); n > 0; n = in.read(buf))
                out.write(buf, 0, n);
            in.close();
            return out.toString("UTF-8").trim();
        }
        catch (Exception e)
        {
            return "";
        }
        finally
        {
            if (conn != null)
                conn.disconnect();
        }
    }
}
