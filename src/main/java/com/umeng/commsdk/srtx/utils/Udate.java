package com.umeng.commsdk.srtx.utils;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;

public class Udate
{
    public static int GetcurDateidxOfYear()
    {
        return Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    }

    // seconds from that time to now
    public static long GetBetweenTimeOfSS(long millis)
    {
        return (System.currentTimeMillis() - millis) / 1000;
    }

    // days from a yyyymmdd date to today, negative while it is still to come; 0 for no date
    public static int BetweenTimeOfDD(int yyyymmdd)
    {
        try
        {
            LocalDate date = LocalDate.parse(String.valueOf(yyyymmdd), DateTimeFormatter.BASIC_ISO_DATE);
            return (int)ChronoUnit.DAYS.between(date, LocalDate.now());
        }
        catch (RuntimeException e)
        {
            return 0;
        }
    }
}
