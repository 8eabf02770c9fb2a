package com.tencent.stat;

import android.content.Context;

/**
 * Stand-in for the MTA statistics SDK's settings, which can't be had. It sends nothing; of what
 * it is told it keeps only the signed-in QQ number, for a run to read back.
 */
public class StatConfig
{
    private static String qq;

    public static void setAutoExceptionCaught(boolean enabled)
    {
    }

    public static void setDebugEnable(boolean enabled)
    {
    }

    public static void setInstallChannel(String channel)
    {
    }

    public static synchronized void setQQ(Context context, String uin)
    {
        qq = uin;
    }

    public static synchronized String getQQ()
    {
        return qq;
    }
}
