package com.tencent.mm.sdk.openapi;

import android.content.Context;

/**
 * Stand-in for the WeChat open SDK's factory, which can't be had. There is no WeChat here: the
 * handle reports WeChat as not installed (API level 0) unless a run calls setWXApp, and it sends
 * nothing anywhere; while "installed", sendReq keeps the request, which getLastReq gives back.
 */
public class WXAPIFactory
{
    private static boolean installed = false;

    private static int supportApi = 0;

    private static SendMessageToWX.Req lastReq = null;

    public static IWXAPI createWXAPI(Context context, String appId)
    {
        return createWXAPI(context, appId, true);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature)
    {
        return new IWXAPI()
        {
            @Override
            public boolean registerApp(String appId)
            {
                return isWXAppInstalled();
            }

            @Override
            public boolean isWXAppInstalled()
            {
                synchronized (WXAPIFactory.class)
                {
                    return installed;
                }
            }

            @Override
            public boolean isWXAppSupportAPI()
            {
                return getWXAppSupportAPI() > 0;
            }

            @Override
            public int getWXAppSupportAPI()
            {
                synchronized (WXAPIFactory.class)
                {
                    return installed ? supportApi : 0;
                }
            }

            @Override
            public boolean sendReq(SendMessageToWX.Req req)
            {
                synchronized (WXAPIFactory.class)
                {
                    if (!installed)
                    {
                        return false;
                    }
                    lastReq = req;
                    return true;
                }
            }
        };
    }

    /**
     * Makes WeChat count as installed with the given API level, or as not installed.
     */
    public static synchronized void setWXApp(boolean isInstalled, int apiLevel)
    {
        installed = isInstalled;
        supportApi = apiLevel;
        lastReq = null;
    }

    /**
     * The last request sent while WeChat counted as installed, or null.
     */
    public static synchronized SendMessageToWX.Req getLastReq()
    {
        return lastReq;
    }
}
