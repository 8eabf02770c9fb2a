package com.tencent.showticket.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * S15c: at start-up LBSManager finds the user's city from the position (the city the home page
 * opens on); with no city found it stays empty, so the home page keeps its default city.
 */
@RunWith(RobolectricTestRunner.class)
public class LbsCityJobTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        LBSManager.getInstance().release();
    }

    /** Starts locating as WelcomeActivity.onCreate does; the host's geocoder gives addresses for the fix. */
    private LBSManager locate(List<Address> addresses) throws Exception {
        LBSManager manager = LBSManager.getInstance();
        manager.init(app);
        manager.requestLocation();
        shadowOf((Geocoder) ReflectionHelpers.getField(manager.lbsService, "geocoder")).setFromLocation(addresses);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(39.98);
        fix.setLongitude(116.31);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        for (int i = 0; i < 50 && manager.locating; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        return manager;
    }

    private int lastLocationFlag() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ("com.tencent.showticket.LBS.LOCATION".equals(sent.get(i).getAction())) {
                return sent.get(i).getIntExtra("flag", -1);
            }
        }
        return -1;
    }

    @Test
    public void cityFoundFromPositionAtStartUp() throws Exception {
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("北京市");
        address.setLocality("北京市");
        address.setSubLocality("海淀区");

        LBSManager manager = locate(Collections.singletonList(address));

        assertEquals("北京", manager.getCity());
        assertEquals("海淀区", manager.getGpsInfo().getDistrict());
        assertEquals(1, lastLocationFlag());
    }

    @Test
    public void noCityFoundLeavesCityEmpty() throws Exception {
        LBSManager manager = locate(Collections.<Address>emptyList());

        assertEquals("", manager.getCity());
        assertNull(manager.getGpsInfo());
        assertEquals(0, lastLocationFlag());
    }
}
