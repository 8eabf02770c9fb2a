package com.tencent.map.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the map SDK's renderer assets (not the real SDK): each named image is a plain
 * placeholder, one solid shape drawn in code. "compass*" is a red triangle, "mark_location*" (my
 * position) a blue dot, any other marker a red dot; "_small" / "_big" in the name pick the size.
 */
public class ResourceLoader {

    public static Drawable loadDrawable(Context context, String name) {
        return new BitmapDrawable(context.getResources(), loadBitmap(context, name));
    }

    public static Bitmap loadBitmap(Context context, String name) {
        int size = name.contains("_small") ? 16 : name.contains("_big") ? 32 : 24;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (name.startsWith("compass")) {
            paint.setColor(Color.RED);
            android.graphics.Path path = new android.graphics.Path();
            path.moveTo(size / 2f, 0);
            path.lineTo(size, size);
            path.lineTo(0, size);
            path.close();
            canvas.drawPath(path, paint);
        } else {
            paint.setColor(name.startsWith("mark_location") ? Color.BLUE : Color.RED);
            canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        }
        return bitmap;
    }
}
