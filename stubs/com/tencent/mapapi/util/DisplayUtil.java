package com.tencent.mapapi.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the map SDK's renderer (not the real SDK): the screen density that picks the
 * marker sizes, and bitmap-to-drawable wrapping.
 */
public class DisplayUtil {
    public static int densityDpi = Resources.getSystem().getDisplayMetrics().densityDpi;

    public static Drawable toDrawable(Context context, Bitmap bitmap) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        return new BitmapDrawable(res, bitmap);
    }
}
