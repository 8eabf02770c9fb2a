/*
 * Draws the device's last location fix on the map as a marker with an accuracy circle, and draws a
 * compass image rotated to the device heading. Two listener paths feed it. onLocationChanged
 * stores the fix in lastFix, requests a redraw and runs a pending first-fix task once.
 * onSensorChanged turns orientation readings into a heading, rebuilds rotatedCompassBitmap and
 * requests a redraw. draw then reads lastFix and the rotated bitmap. enableMyLocation and
 * enableCompass start the updates, and clear nulls the shared references, so it belongs at the end
 * of the overlay's life.
 */
package com.tencent.mapapi.tiles;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;

import com.tencent.map.drawable.ResourceLoader;
import com.tencent.mapapi.service.LocationListener;
import com.tencent.mapapi.service.LocationManager;
import com.tencent.mapapi.util.DisplayUtil;

import java.util.List;

/**
 * Overlay that draws the current location, its accuracy circle and a compass.
 */
public class MyLocationOverlay extends Overlay implements SensorEventListener,
        LocationListener, Overlay.Snappable {

    /**
     * Set only when enableMyLocation found the provider enabled; draw shows the fix only while
     * this is true.
     */
    private boolean myLocationEnabled;
    /**
     * True only after enableCompass registered an orientation sensor; draw calls drawCompass only
     * while this is set.
     */
    private boolean compassEnabled;

    protected MapView mMapView;
    protected Context mContext;

    private Paint compassPaint;
    /**
     * Null until the first fix arrives; getMyLocation, runOnFirstFix and onSnapToItem treat null
     * as having no position.
     */
    private Location lastFix;
    private Drawable locationMarker;
    /**
     * Holds a single task; a second runOnFirstFix call before the first fix replaces the earlier
     * one.
     */
    private Runnable firstFixRunnable;
    private float accuracyRadius;
    private Paint accuracyFillPaint;
    private Paint accuracyStrokePaint;

    private SensorManager sensorManager;
    /**
     * compassBitmap is the unrotated source and rotatedCompassBitmap is rebuilt from it; both may
     * be the same object, which is why the release code compares them before recycling.
     */
    private Bitmap compassBitmap;
    private Bitmap rotatedCompassBitmap;
    private float compassCenterX;
    private float compassCenterY;
    /**
     * Stays false until the first nonzero heading, and drawCompass and rotateCompassBitmap do
     * nothing before then.
     */
    private boolean compassReady;
    /**
     * Last accepted heading in degrees, kept in [0, 360).
     */
    private float orientation;
    private Matrix rotationMatrix;

    /**
     * Written by updatePortrait; when false, onSensorChanged shifts the heading by 90 degrees.
     */
    private boolean portrait;
    private int locX;
    private int locY;

    
    /**
     * Creates the overlay for the given map view.
     * 
     * @param context
     *            context used to load resources and sensors
     * @param mapView
     *            the map view this overlay belongs to
     */
    public MyLocationOverlay(Context context, MapView mapView) {
        mMapView = null;
        mContext = null;
        compassPaint = new Paint();
        lastFix = null;
        locationMarker = null;
        firstFixRunnable = null;
        accuracyRadius = 0.0f;
        accuracyFillPaint = new Paint();
        accuracyStrokePaint = new Paint();
        sensorManager = null;
        compassBitmap = null;
        rotatedCompassBitmap = null;
        compassReady = false;
        orientation = 0.0f;
        portrait = true;
        rotationMatrix = null;

        mContext = context;
        mMapView = mapView;
        // pick the marker size by screen density
        if (160 >= DisplayUtil.densityDpi) {
            locationMarker = ResourceLoader.loadDrawable(context,
                "mark_location_small.png");
        } else if (240 >= DisplayUtil.densityDpi) {
            locationMarker = ResourceLoader.loadDrawable(context,
                "mark_location.png");
        } else {
            locationMarker = ResourceLoader.loadDrawable(context,
                "mark_location_big.png");
        }

        // the sensor service may be unavailable
        try {
            // If this throws, sensorManager stays null and enableCompass later returns false.
            sensorManager = (SensorManager) mContext
                    .getSystemService(Context.SENSOR_SERVICE);
        } catch (Exception exception) {
            compassEnabled = false;
        }

        if (160 >= DisplayUtil.densityDpi) {
            compassBitmap = ResourceLoader.loadBitmap(context,
                "compass_small.png");
        } else if (240 >= DisplayUtil.densityDpi) {
            compassBitmap = ResourceLoader.loadBitmap(context, "compass.png");
        } else {
            compassBitmap = ResourceLoader.loadBitmap(context,
                "compass_big.png");
        }
        rotationMatrix = new Matrix();
        rotationMatrix.setRotate(0.0f);
        // Builds a zero-rotation copy so that rotatedCompassBitmap is non-null before any sensor
        // reading, which rotateCompassBitmap and clear rely on.
        rotatedCompassBitmap = Bitmap.createBitmap(compassBitmap, 0, 0,
            compassBitmap.getWidth(), compassBitmap.getHeight(), rotationMatrix,
                true);
        // The int sum is halved with integer division. For a 60x60 bitmap this gives 60, and
        // drawCompass subtracts half the rotated width, so the image's top-left lands near (30,
        // 30).
        compassCenterY = (compassBitmap.getHeight() + compassBitmap.getWidth()) / 2;
        compassCenterX = compassCenterY;

        compassPaint.setAntiAlias(true);
        // setFlags replaces all flags with ANTI_ALIAS_FLAG (value 1) alone.
        compassPaint.setFlags(1);

        // paints for the accuracy circle
        accuracyFillPaint.setStyle(android.graphics.Paint.Style.FILL);
        // ARGB with alpha 0x11, so the accuracy fill is nearly transparent.
        accuracyFillPaint.setColor(0x1100A2FF);
        accuracyFillPaint.setAntiAlias(true);
        accuracyFillPaint.setFlags(1);
        accuracyStrokePaint.setStyle(android.graphics.Paint.Style.STROKE);
        accuracyStrokePaint.setColor(-1442543873);
        accuracyStrokePaint.setStrokeWidth(1.0f);
        accuracyStrokePaint.setAntiAlias(true);
        accuracyStrokePaint.setFlags(1);
    }

    public void clear() {
        mMapView = null;
        mContext = null;
        compassPaint = null;
        lastFix = null;
        if (locationMarker != null)
            locationMarker.setCallback(null);
        locationMarker = null;
        firstFixRunnable = null;
        accuracyFillPaint = null;
        rotationMatrix = null;
        accuracyStrokePaint = null;
        // When equals reports the two as one bitmap, it is recycled once, through compassBitmap.
        if (rotatedCompassBitmap.equals(compassBitmap)) {
            if (compassBitmap != null && !compassBitmap.isRecycled())
                compassBitmap.recycle();
            compassBitmap = null;
            rotatedCompassBitmap = null;
        } else {
            if (compassBitmap != null && !compassBitmap.isRecycled())
                compassBitmap.recycle();
            compassBitmap = null;
            if (rotatedCompassBitmap != null
                    && !rotatedCompassBitmap.isRecycled())
                rotatedCompassBitmap.recycle();
            rotatedCompassBitmap = null;
        }
    }

    
    /**
     * Enables the compass by registering for orientation sensor updates.
     * 
     * @return
     *         true if the compass could be enabled, false otherwise
     */
    public boolean enableCompass() {
        compassEnabled = true;
        if (sensorManager != null) {
            
            // Type 3 is Sensor.TYPE_ORIENTATION; only the first sensor in the list is registered,
            // at SENSOR_DELAY_UI (2).
            List<Sensor> list = sensorManager.getSensorList(3);
            if (!list.isEmpty()) {
                sensorManager.registerListener(this, list.get(0), 2);
                compassEnabled = true;
                
                return true;
            }
        }
        // Reached when there is no sensor manager or no orientation sensor.
        compassEnabled = false;
        
        return false;
    }

    /**
     * Disables the compass.
     */
    public void disableCompass() {
        compassEnabled = false;
        if (sensorManager != null)
            sensorManager.unregisterListener(this);
    }

    
    /**
     * @return
     *         true if the compass is enabled
     */
    public boolean isCompassEnabled() {
        return compassEnabled;
    }

    
    /**
     * Registers for location updates and enables the location provider.
     * 
     * @return
     *         true if the provider could be enabled
     */
    public boolean enableMyLocation() {
        // Updates are requested whatever the provider result; only myLocationEnabled reflects that
        // result.
        LocationManager.getInstance().requestLocationUpdates(this);
        boolean providerEnabled = LocationManager.getInstance().enableProvider(mContext);
        if (providerEnabled) {
            myLocationEnabled = true;
        } else {
            myLocationEnabled = false;
        }
        return myLocationEnabled;
    }

    /**
     * Stops location updates and hides the current location.
     */
    public void disableMyLocation() {
        LocationManager.getInstance().disableProvider();
        LocationManager.getInstance().removeUpdates(this);
        myLocationEnabled = false;
        // The redraw removes the marker, because draw now sees myLocationEnabled as false.
        mMapView.postInvalidate();
    }

    /**
     * @return
     *         true if the current location is shown
     */
    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /**
     * Converts the tapped point to pixels and reuses the marker hit test. dispatchTap returns
     * false here, so a tap is reported as consumed only if a subclass overrides it.
     */
    public boolean onTap(GeoPoint geoPoint, MapView mapView) {
        boolean tapped = false;
        // Scratch target for the snap position; the value is discarded.
        Point point = new Point(-1, -1);
        Point pt = null;
        pt = mapView.getProjection().toPixels(geoPoint, pt);
        if (onSnapToItem(pt.x, pt.y, point, mapView))
            tapped = dispatchTap();

        return tapped;
    }

    public void onSensorChanged(int sensor, float values[]) {
    }

    public boolean onSnapToItem(int x, int y, Point snapPoint, MapView mapView) {
        GeoPoint                geoPoint;
        Point                   p1;
        Rect                    r1;
        Point                   p2;
        int                     width;
        int                     hight;
        
        boolean                 hit             = false;
        
        geoPoint = this.getMyLocation();
        if (geoPoint == null) {
            
            return false;
        }

        p1          = new Point(x, y);
        r1          = new Rect();
        p2          = null;
        
        p2 = mapView.getProjection().toPixels(geoPoint, p2);
        // The hit box is the marker's drawable bounds offset to the fix's pixel position.
        r1.set(p2.x + this.locationMarker.getBounds().left, p2.y
                + this.locationMarker.getBounds().top, p2.x
                + this.locationMarker.getBounds().right, p2.y
                + this.locationMarker.getBounds().bottom);
        // widen the hit area to at least 50x50 pixels
        width = r1.right - r1.left;
        hight = r1.bottom - r1.top;
        // Each side grows by half the shortfall. A 30 px width gains 10 per side to reach 50; a 31
        // px width gains 9 per side, giving 49.
        if (width < 50) {
            r1.left     -= (50 - width) / 2;
            r1.right    += (50 - width) / 2;
        }
        if (hight < 50) {
            r1.top      -= (50 - hight) / 2;
            r1.bottom   += (50 - hight) / 2;
        }

        if (r1.contains(p1.x, p1.y)) {
            // Reports the fix's pixel position, not the tap position.
            snapPoint.set(p2.x, p2.y);
            hit = true;
        }

        return hit;
    }

    protected boolean dispatchTap() {
        return false;
    }

    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        super.draw(canvas, mapView, shadow);

        // Nothing of the location is drawn in the shadow pass.
        if (myLocationEnabled && !shadow) {
            Location        location;
            Point           p;
            GeoPoint        geoPoint;
            GeoPoint        lastFixGeoPoint;
            
            location        = getLastFix();
            p               = null;
            geoPoint        = getMyLocation();
            
            if (geoPoint != null) {
                
                // Rebuilds the same microdegree point that getMyLocation returns, to find the
                // pixel center of the circle.
                lastFixGeoPoint = new GeoPoint((int) (lastFix.getLatitude() * 1E6D),
                    (int) (lastFix.getLongitude() * 1E6D));
                p = mMapView.getProjection().toPixels(lastFixGeoPoint, null);
                locX = p.x;
                locY = p.y;
                
                // Converts the fix's accuracy in meters into a pixel radius through the
                // projection.
                accuracyRadius = mMapView.getProjection().metersToEquatorPixels(
                    lastFix.getAccuracy());
                // Fill, then outline, then marker, so that the marker sits on top of the circle.
                canvas.drawCircle(locX, locY, accuracyRadius, accuracyFillPaint);
                canvas.drawCircle(locX, locY, accuracyRadius, accuracyStrokePaint);
                drawMyLocation(canvas, mapView, location, geoPoint, 0L);
            }
        }

        // Drawn on every call, independent of myLocationEnabled and of the shadow flag.
        if (compassEnabled)
            drawCompass(canvas, orientation);
    }

    public boolean draw(Canvas canvas, MapView mapView, boolean shadow,
            long when) {
        return true;
    }

    protected void drawMyLocation(Canvas canvas, MapView mapView,
            Location lastFix, GeoPoint myLocation, long when) {
        Point p = mapView.getProjection().toPixels(myLocation, null);
        // Centers the marker bitmap on the point and lifts it one extra pixel; a 24x24 bitmap is
        // drawn at (x-12, y-13).
        p.x -= ((BitmapDrawable) this.locationMarker).getBitmap().getWidth() / 2;
        p.y -= ((BitmapDrawable) this.locationMarker).getBitmap().getHeight() / 2 + 1;
        drawAt(canvas, (BitmapDrawable) locationMarker, p.x, p.y, false);
    }

    protected void drawCompass(Canvas canvas, float bearing) {
        if (isCompassReady()) {
            // A rotated bitmap's bounding box grows with the angle, so half its current size is
            // subtracted to keep the compass center fixed.
            canvas.drawBitmap(rotatedCompassBitmap, compassCenterX
                    - rotatedCompassBitmap.getWidth() / 2, compassCenterY
                    - rotatedCompassBitmap.getHeight() / 2, compassPaint);
        }
    }
    
    
    /**
     * @return
     *         the current location, or null if there is no fix yet
     */
    public GeoPoint getMyLocation() {
        GeoPoint location;
        double   dLatitude;
        double   dLongitude;
        
        location = null;
        if (lastFix != null) {
            dLatitude   = lastFix.getLatitude();
            dLongitude  = lastFix.getLongitude();
            // Truncates to integer microdegrees; for example, latitude 22.5 becomes 22500000.
            location    = new GeoPoint((int) (dLatitude * 1E6D),
                (int) (dLongitude * 1E6D));
        }
        
        return location;
    }
    public Location getLastFix() {
        return lastFix;
    }
    
    
    /**
     * @return
     *         the last compass orientation in degrees
     */
    public float getOrientation() {
        return orientation;
    }

    
    /**
     * Runs the given task now if a fix exists, otherwise on the first fix.
     * 
     * @param runnable
     *            the task to run
     * @return
     *         true if the task ran immediately
     */
    public boolean runOnFirstFix(Runnable runnable) {
        
        if (lastFix != null) {
            // Runs synchronously on the caller's thread.
            runnable.run();
            
            return true;
        } else {
            firstFixRunnable = runnable;
            
            return false;
        }
    }

    public void onAccuracyChanged(int sensor, int accuracy) {
    }

    public void onLocationChanged(Location location) {
        // A null location clears the fix; the redraw then hides the marker.
        lastFix = location;

        if (lastFix == null) {
             mMapView.postInvalidate();
        } else {
            mMapView.postInvalidate();
            if (firstFixRunnable != null) {
                // Cleared right after running, so the task runs at most once, on the thread that
                // delivers the fix.
                firstFixRunnable.run();
                firstFixRunnable = null;
            }
        }
    }

    public void onSensorChanged(SensorEvent sensorEvent) {
        float                   heading;
        
        // Forwards to the int-type overload, which is empty here.
        onSensorChanged(sensorEvent.sensor.getType(), sensorEvent.values);
        
        if (sensorEvent.sensor.getType() == 3) {
            // values[0] is the azimuth in degrees, negated so that the image turns opposite to the
            // device heading.
            heading = -sensorEvent.values[0];

            if (!compassReady && heading != 0.0f) {
                compassReady = true;
            }
            
            if (compassReady) {
                
                // adjust the heading for landscape orientation
                if (!portrait)
                    heading = (heading - 90f) % 360f;

                // Maps the result into [0, 360): -120 becomes 240, and an unshifted -30 becomes
                // 330.
                heading = (heading + 360f) % 360f;
                // ignore changes below 5 degrees
                if (Math.abs(orientation - heading) < 5) {
                    return;
                }
                orientation = heading;
                
                // The bitmap is rebuilt before the invalidation so that the next draw uses the new
                // angle.
                rotateCompassBitmap();
                if(mMapView != null)
                {
                	mMapView.postInvalidate();
                }
            }
        }
    }

    private void rotateCompassBitmap() {
        if (!isCompassReady()) {
            return;
        }
        
        if (rotationMatrix == null || rotatedCompassBitmap == null
                || compassBitmap == null || compassBitmap.getWidth() <= 0
                || compassBitmap.getHeight() <= 0) {
            return;
        }
        
        rotationMatrix.setRotate(orientation);
        
        // Recycles the old copy only when it is a separate object, so the source bitmap stays
        // valid.
        if (!rotatedCompassBitmap.equals(compassBitmap))
            rotatedCompassBitmap.recycle();
        
        rotatedCompassBitmap = null;
        rotatedCompassBitmap = Bitmap.createBitmap(compassBitmap, 0, 0,
            compassBitmap.getWidth(), compassBitmap.getHeight(), rotationMatrix, true);
    }

    private boolean isCompassReady() {
        return compassReady;
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        onAccuracyChanged(sensor.getType(), accuracy);
    }

    void updatePortrait() {
        // Orientation 1 is Configuration.ORIENTATION_PORTRAIT.
        portrait = mContext.getResources().getConfiguration().orientation == 1;
    }
}
