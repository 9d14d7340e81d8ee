package com.umeng.commsdk.srtx.utils;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class Ustr
{
    private static final Random random = new Random();

    public static int StrToInt(String value, int def)
    {
        if (IsEmpty(value))
            return def;
        try
        {
            return Integer.parseInt(value.trim());
        }
        catch (NumberFormatException e)
        {
            return def;
        }
    }

    public static boolean IsEmpty(String value)
    {
        return value == null || value.length() <= 0;
    }

    // type 0 reads an int, type 1 a String; def when the key is missing or of another kind
    public static Object GetJsonValue(JSONObject obj, String key, Object def, int type)
    {
        if (obj == null || !obj.has(key))
            return def;
        try
        {
            return type == 0 ? (Object)obj.getInt(key) : obj.getString(key);
        }
        catch (JSONException e)
        {
            return def;
        }
    }

    public static String LeftFillStr(int value, int len)
    {
        String str = String.valueOf(value);
        while (str.length() < len)
            str = "0" + str;
        return str;
    }

    public static boolean GetInRandom(int percent)
    {
        return random.nextInt(100) < percent;
    }

    // the len digits that end pos - len places from the right
    public static int GetNum(int value, int pos, int len)
    {
        return (int)((value / (long)Math.pow(10, pos - len)) % (long)Math.pow(10, len));
    }
}
