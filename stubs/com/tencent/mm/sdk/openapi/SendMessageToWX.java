package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat open SDK's send-message request, which can't be had. The scene is 0 for a
 * friend and 1 for the timeline, as the app passes them.
 */
public class SendMessageToWX
{
    public static class Req
    {
        public String transaction;

        public WXMediaMessage message;

        public int scene;
    }
}
