package com.tencent.stat;

import android.content.Context;

/**
 * Stand-in for the MTA statistics SDK's reporting calls, which can't be had. It sends and keeps
 * nothing: the app's calls simply return.
 */
public class StatService
{
    public static void onResume(Context context)
    {
    }

    public static void onPause(Context context)
    {
    }

    public static void trackCustomEvent(Context context, String eventId, String... args)
    {
    }

    public static void trackCustomBeginEvent(Context context, String eventId, String... args)
    {
    }

    public static void trackCustomEndEvent(Context context, String eventId, String... args)
    {
    }

    public static void reportAppMonitorStat(Context context, StatAppMonitor monitor)
    {
    }
}
