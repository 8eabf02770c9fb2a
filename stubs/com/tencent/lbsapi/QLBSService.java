package com.tencent.lbsapi;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbsapi.model.QLBSPosition;

import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the LBS location service (not the real SDK): hands on to the host's
 * android.location services. startLocation() takes the first fix of the network (and, if
 * enabled, GPS) provider, or the last known one, and reports it, or reports 0 when none came
 * within the timeout; requestGetCurrentPosition() turns that fix into an address with the host's
 * Geocoder.
 */
public class QLBSService {
    private final Context context;
    private final QLBSNotification notification;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Geocoder geocoder;
    private LocationManager system = null;
    /** One host listener a provider: the host keeps one registration a listener. */
    private final LocationListener networkListener = new Forward();
    private final LocationListener gpsListener = new Forward();
    private boolean gpsEnabled = false;
    private int timeoutSeconds = 30;
    private boolean started = false;
    private Location fix = null;

    private final Runnable timeout = new Runnable() {
        public void run() {
            if (started) {
                stopLocation();
                notification.onLocationNotification(0);
            }
        }
    };

    public QLBSService(Context context, QLBSNotification notification, String appKey, String appSecret, String serviceId) {
        this.context = context.getApplicationContext();
        this.notification = notification;
        this.geocoder = new Geocoder(this.context, Locale.CHINA);
    }

    public void setGpsEnabled(boolean enabled) {
        gpsEnabled = enabled;
    }

    public void setTimeoutSeconds(int seconds) {
        timeoutSeconds = seconds;
    }

    public void startLocation() {
        system = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        started = true;
        handler.postDelayed(timeout, timeoutSeconds * 1000L);
        request(LocationManager.NETWORK_PROVIDER, networkListener);
        if (gpsEnabled) {
            request(LocationManager.GPS_PROVIDER, gpsListener);
        }
    }

    private void request(String provider, LocationListener listener) {
        try {
            if (system != null && system.isProviderEnabled(provider)) {
                system.requestLocationUpdates(provider, 1000L, 0f, listener, Looper.getMainLooper());
                final Location last = system.getLastKnownLocation(provider);
                if (last != null) {
                    handler.post(new Runnable() {
                        public void run() {
                            onFix(last);
                        }
                    });
                }
            }
        } catch (RuntimeException e) {
            // no permission or no provider: the timeout reports the failure
        }
    }

    private class Forward implements LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            onFix(location);
        }
    }

    private void onFix(Location location) {
        if (!started) {
            return;
        }
        fix = location;
        stopLocation();
        notification.onLocationNotification(1);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(timeout);
        if (system != null) {
            system.removeUpdates(networkListener);
            system.removeUpdates(gpsListener);
        }
    }

    public void release() {
        stopLocation();
        fix = null;
    }

    /**
     * Looks up the address of the last fix in the background and answers through
     * onResponseGetPosition, or onResponseError when no address is found.
     *
     * @return false when there is no fix or no geocoder
     */
    public boolean requestGetCurrentPosition(final int requestId, String appId, int flags) {
        final Location location = fix;
        if (location == null || !Geocoder.isPresent()) {
            return false;
        }
        new Thread() {
            public void run() {
                QLBSPosition position = null;
                String error = "no address found";
                try {
                    List<Address> found = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (found != null && !found.isEmpty()) {
                        Address a = found.get(0);
                        position = new QLBSPosition(part(a.getAdminArea()), part(a.getLocality()), part(a.getSubLocality()),
                                part(a.getThoroughfare()), part(a.getSubThoroughfare()),
                                new QLBSPosition.Gps(location.getLatitude(), location.getLongitude()));
                    }
                } catch (Exception e) {
                    error = String.valueOf(e.getMessage());
                }
                final QLBSPosition answer = position;
                final String message = error;
                handler.post(new Runnable() {
                    public void run() {
                        if (answer != null) {
                            notification.onResponseGetPosition(requestId, answer);
                        } else {
                            notification.onResponseError(requestId, 1, message);
                        }
                    }
                });
            }
        }.start();
        return true;
    }

    private static String part(String s) {
        return s == null ? "" : s;
    }
}
