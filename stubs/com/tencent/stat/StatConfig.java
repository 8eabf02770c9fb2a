package com.tencent.stat;

import android.content.Context;

/**
 * Stand-in for the MTA statistics SDK's settings, which can't be had. It sends nothing: it keeps
 * what it is told, for a run to read back.
 */
public class StatConfig
{
    private static boolean autoExceptionCaught;

    private static boolean debugEnable;

    private static String installChannel;

    private static String qq;

    public static synchronized void setAutoExceptionCaught(boolean enabled)
    {
        autoExceptionCaught = enabled;
    }

    public static synchronized void setDebugEnable(boolean enabled)
    {
        debugEnable = enabled;
    }

    public static synchronized void setInstallChannel(String channel)
    {
        installChannel = channel;
    }

    public static synchronized void setQQ(Context context, String uin)
    {
        qq = uin;
    }

    public static synchronized boolean isAutoExceptionCaught()
    {
        return autoExceptionCaught;
    }

    public static synchronized boolean isDebugEnable()
    {
        return debugEnable;
    }

    public static synchronized String getInstallChannel()
    {
        return installChannel;
    }

    public static synchronized String getQQ()
    {
        return qq;
    }
}
