package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat open SDK's API handle, which can't be had: the calls the app makes.
 * WXAPIFactory makes the one implementation; see there for what it answers.
 */
public interface IWXAPI
{
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    int getWXAppSupportAPI();

    boolean sendReq(SendMessageToWX.Req req);
}
