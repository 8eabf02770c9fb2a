package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat open SDK's web page object, which can't be had: the link it shares.
 */
public class WXWebpageObject
{
    public String webpageUrl;
}
