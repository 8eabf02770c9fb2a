package com.tencent.stat;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the MTA statistics SDK's reporting calls, which can't be had. It sends nothing: it
 * keeps each call as a line ("onResume <Activity class>", "event <id> [args]", "beginEvent …",
 * "endEvent …", "onPause …") and each monitor report, for a run to read back.
 */
public class StatService
{
    private static final List<String> events = new ArrayList<String>();

    private static final List<StatAppMonitor> monitorReports = new ArrayList<StatAppMonitor>();

    public static synchronized void onResume(Context context)
    {
        events.add("onResume " + context.getClass().getName());
    }

    public static synchronized void onPause(Context context)
    {
        events.add("onPause " + context.getClass().getName());
    }

    public static synchronized void trackCustomEvent(Context context, String eventId, String... args)
    {
        events.add("event " + eventId + " " + Arrays.toString(args));
    }

    public static synchronized void trackCustomBeginEvent(Context context, String eventId, String... args)
    {
        events.add("beginEvent " + eventId + " " + Arrays.toString(args));
    }

    public static synchronized void trackCustomEndEvent(Context context, String eventId, String... args)
    {
        events.add("endEvent " + eventId + " " + Arrays.toString(args));
    }

    public static synchronized void reportAppMonitorStat(Context context, StatAppMonitor monitor)
    {
        monitorReports.add(monitor);
    }

    public static synchronized List<String> getEvents()
    {
        return new ArrayList<String>(events);
    }

    public static synchronized List<StatAppMonitor> getMonitorReports()
    {
        return new ArrayList<StatAppMonitor>(monitorReports);
    }
}
