package com.tencent.mapapi.tiles;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Stand-in for the map SDK's renderer (not the real SDK): base class of the layers that MapView
 * draws over its plain background.
 */
public abstract class Overlay {

    /**
     * Implemented by overlays whose items a point can snap to.
     */
    public interface Snappable {
        boolean onSnapToItem(int x, int y, android.graphics.Point snapPoint, MapView mapView);
    }

    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
    }

    public void clear() {
    }

    public boolean onTap(GeoPoint p, MapView mapView) {
        return false;
    }

    public boolean onTrackballEvent(MotionEvent event, MapView mapView) {
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event, MapView mapView) {
        return false;
    }

    public boolean onTouchEvent(MotionEvent event, MapView mapView) {
        return false;
    }

    /**
     * Draws the drawable at its intrinsic size with its top-left corner at (left, top); its
     * bounds are restored afterwards.
     */
    protected static void drawAt(Canvas canvas, Drawable drawable, int left, int top, boolean shadow) {
        Rect old = drawable.copyBounds();
        drawable.setBounds(left, top, left + drawable.getIntrinsicWidth(), top + drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        drawable.setBounds(old);
    }
}
