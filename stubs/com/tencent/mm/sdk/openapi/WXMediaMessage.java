package com.tencent.mm.sdk.openapi;

import android.graphics.Bitmap;

/**
 * Stand-in for the WeChat open SDK's media message, which can't be had: the fields the app fills.
 */
public class WXMediaMessage
{
    public String title;

    public String description;

    /** What the message carries, e.g. a WXWebpageObject. */
    public Object mediaObject;

    /** The picture given to setThumbImage. */
    public Bitmap thumbImage;

    public void setThumbImage(Bitmap thumb)
    {
        thumbImage = thumb;
    }
}
