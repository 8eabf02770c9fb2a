/*
 * A view that keeps a centre and a zoom, which MapController sets. setZoom keeps the zoom between
 * 1 and 18 and redraws. Projection.toPixels subtracts the centre's world pixel from the point's
 * and adds half the view size, so the centre lands mid-view. Each overlay is drawn twice, first as
 * shadow, then normally.
 */
package com.tencent.mapapi.tiles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map SDK's renderer (not the real SDK): draws no tiles, only a plain
 * background and its overlays, placed by Web-Mercator pixel maths (256 * 2^zoom pixels around
 * the world) around the centre point.
 */
public class MapView extends View {
    private static final double EQUATOR_METRES = 40075016.686;

    Handler zoomHandler = null;
    MapController mapController = new MapController();
    long lastZoomTime = 0;

    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private final Projection projection = new Projection();
    private GeoPoint center = new GeoPoint(0, 0);
    private int zoom = 10;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void preLoad() {
    }

    public void setBuiltInZoomControlEnabled(boolean enabled) {
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public MapController getController() {
        return mapController;
    }

    public Projection getProjection() {
        return projection;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xE8, 0xE4, 0xD8));
        for (Overlay overlay : new ArrayList<Overlay>(overlays)) {
            overlay.draw(canvas, this, true);
            overlay.draw(canvas, this, false);
        }
    }

    private double worldSize() {
        return 256.0 * (1 << zoom);
    }

    private double worldX(GeoPoint p) {
        return (p.getLongitudeE6() / 1E6 + 180.0) / 360.0 * worldSize();
    }

    private double worldY(GeoPoint p) {
        double lat = Math.toRadians(p.getLatitudeE6() / 1E6);
        return (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2 * worldSize();
    }

    /**
     * Moves and zooms the map.
     */
    public class MapController {
        public void setCenter(GeoPoint point) {
            center = point;
            invalidate();
        }

        public void animateTo(GeoPoint point) {
            setCenter(point);
        }

        public void setZoom(int level) {
            zoom = Math.max(1, Math.min(18, level));
            invalidate();
        }

        public void zoomIn() {
            setZoom(zoom + 1);
        }

        public void zoomOut() {
            setZoom(zoom - 1);
        }
    }

    /**
     * Turns geographic points into screen pixels of this view.
     */
    public class Projection {
        public Point toPixels(GeoPoint in, Point out) {
            if (out == null) {
                out = new Point();
            }
            out.x = (int) Math.round(worldX(in) - worldX(center) + getWidth() / 2.0);
            out.y = (int) Math.round(worldY(in) - worldY(center) + getHeight() / 2.0);
            return out;
        }

        public float metersToEquatorPixels(float meters) {
            return (float) (meters * worldSize() / EQUATOR_METRES);
        }
    }
}
