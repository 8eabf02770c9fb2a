package com.tencent.showticket.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.tencent.showticket.AppConfig;
import com.tencent.showticket.ShowTicketPreference;
import com.tencent.showticket.utils.LBSManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * S15c: the city that LBSManager finds from the position at start-up chooses the home page's
 * city; a position with no city found leaves the default city.
 */
@RunWith(RobolectricTestRunner.class)
public class LbsCityJobTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        BrowseJobsTest.prepare();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        LBSManager.getInstance().release();
        // A fresh install: no last city (the preferences singleton outlives each test's app).
        ReflectionHelpers.setField(ShowTicketPreference.getInstance(), "prefs", null);
        ShowTicketPreference.getInstance().init(app);
    }

    /**
     * Starts the app; the device gets a fix whose address the host's geocoder gives as addresses;
     * then the home page (the hot-show tab) opens.
     */
    private HotShowActivity startAt(List<Address> addresses) throws Exception {
        MainActivity main = BrowseJobsTest.startApp();
        Object service = ReflectionHelpers.getField(LBSManager.getInstance(), "lbsService");
        shadowOf((Geocoder) ReflectionHelpers.getField(service, "geocoder")).setFromLocation(addresses);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(39.98);
        fix.setLongitude(116.31);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        BrowseJobsTest.settle(10);
        return (HotShowActivity) BrowseJobsTest.openTab(main, AppConfig.TAG.hotShowTag);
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
    public void homeCityIsTheCityFoundAtStart() throws Exception {
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("北京市");
        address.setLocality("北京市");
        address.setSubLocality("海淀区");

        HotShowActivity home = startAt(Collections.singletonList(address));

        assertEquals(10, home.selectedCityCode);
        assertEquals("北京", ActivityManager.getHeaderTitle());
        assertEquals("海淀区", LBSManager.getInstance().getGpsInfo().getDistrict());
        assertEquals(1, lastLocationFlag());
    }

    @Test
    public void noCityFoundLeavesDefaultHomeCity() throws Exception {
        HotShowActivity home = startAt(Collections.<Address>emptyList());

        assertEquals(221, home.selectedCityCode);
        assertEquals("郑州", ActivityManager.getHeaderTitle());
        assertEquals(0, lastLocationFlag());
    }
}
