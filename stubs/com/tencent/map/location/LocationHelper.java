/*
 * A process-wide singleton that passes host location fixes to registered listeners. Each enable
 * call fetches the system LocationManager again and registers one listener for its provider. Every
 * fix goes through Forward to deliver(), which builds a result with status 0 and calls the
 * listeners from a copy, so a listener may add or remove listeners during the callback.
 * requestLocationUpdate() reads the GPS last fix when GPS was enabled, otherwise the network one.
 */
package com.tencent.map.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map SDK's location device (not the real SDK): hands on to the host's
 * android.location.LocationManager (network and GPS providers). While a provider is enabled every
 * fix the host delivers goes to the listeners, and requestLocationUpdate() also posts the last
 * known fix, so a listener added right after the request still gets one.
 */
public class LocationHelper {
    private static LocationHelper instance = null;

    /** One host listener a provider: the host keeps one registration a listener. */
    private final android.location.LocationListener networkListener = new Forward();
    private final android.location.LocationListener gpsListener = new Forward();

    private final List<LocationProviderListener> listeners = new ArrayList<LocationProviderListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationManager system = null;
    private boolean networkEnabled = false;
    private boolean gpsEnabled = false;

    public static synchronized LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    public boolean enableNetworkLocation(Context context) {
        networkEnabled = enable(context, LocationManager.NETWORK_PROVIDER, networkListener);
        return networkEnabled;
    }

    public boolean enableGpsLocation(Context context) {
        gpsEnabled = enable(context, LocationManager.GPS_PROVIDER, gpsListener);
        return gpsEnabled;
    }

    private boolean enable(Context context, String provider, android.location.LocationListener listener) {
        system = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        try {
            if (system == null || !system.isProviderEnabled(provider)) {
                return false;
            }
            system.requestLocationUpdates(provider, 1000L, 0f, listener, Looper.getMainLooper());
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public void disableNetworkLocation() {
        networkEnabled = false;
        if (system != null) {
            system.removeUpdates(networkListener);
        }
    }

    public void disableGpsLocation() {
        gpsEnabled = false;
        if (system != null) {
            system.removeUpdates(gpsListener);
        }
    }

    public synchronized void addListener(LocationProviderListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(LocationProviderListener listener) {
        listeners.remove(listener);
    }

    public void requestLocationUpdate() {
        handler.post(new Runnable() {
            public void run() {
                if (system == null) {
                    return;
                }
                try {
                    Location last = system.getLastKnownLocation(gpsEnabled ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER);
                    if (last != null) {
                        deliver(last);
                    }
                } catch (RuntimeException e) {
                    // no permission: wait for the next fix
                }
            }
        });
    }

    private class Forward implements android.location.LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }
    }

    private void deliver(Location location) {
        LocationProviderListener.LocationResult result = new LocationProviderListener.LocationResult();
        result.status = 0;
        result.latitude = location.getLatitude();
        result.longitude = location.getLongitude();
        result.accuracy = location.getAccuracy();
        List<LocationProviderListener> copy;
        synchronized (this) {
            copy = new ArrayList<LocationProviderListener>(listeners);
        }
        for (LocationProviderListener listener : copy) {
            listener.onLocationResult(result);
        }
    }
}
