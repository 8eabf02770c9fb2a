package com.tencent.showticket.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.tencent.mapapi.tiles.GeoPoint;
import com.tencent.showticket.AppConfig;
import com.tencent.showticket.utils.LBSManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * The map and location jobs, from the app's start. S15a: the hall map opened by the show detail's
 * map button shows the hall's marker and the user's position. S15b: its route button starts the
 * maps app with both points; without the maps app it offers the web route; an unreadable hall
 * position gives no marker and no route. S15c: the city found from the position at start-up
 * chooses the home page's city; a position with no city found leaves the default city.
 */
@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {
    private Application app;
    private ShadowLocationManager locations;

    @Before
    public void setUp() throws Exception {
        // The setting points the app, and the map SDK's key check, at the local backend.
        ScreenHost.prepare();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        LBSManager.getInstance().release();
    }

    /** From the app's start: the first hot show's detail page, then its hall-map button. */
    private HallMapActivity openHallMapFromStart() throws Exception {
        final HotShowActivity hot = (HotShowActivity) new ScreenHost().tab(AppConfig.TAG.hotShowTag);
        ScreenHost.waitFor(() -> !hot.displayCityShows.isEmpty());
        ScreenHost.tap(hot.titleLayout);
        final ShowDetailActivity detail = (ShowDetailActivity) ScreenHost.top();
        ScreenHost.waitFor(() -> detail.detailBean != null);
        ScreenHost.tap(detail.hallMapButton);
        return (HallMapActivity) ScreenHost.top();
    }

    /** Opens the map as the detail page's map button does, and lets the delayed map setup run. */
    private HallMapActivity openHallMap(String lon, String lat) {
        Intent intent = new Intent(app, HallMapActivity.class);
        intent.putExtra("hall_lon", lon);
        intent.putExtra("hall_lat", lat);
        ActivityController<HallMapActivity> controller = Robolectric.buildActivity(HallMapActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        return controller.get();
    }

    /** The user taps the route button a moment after the map shows (fixes reach the listeners at most once a second). */
    private void tapRoute(HallMapActivity activity) throws InterruptedException {
        Thread.sleep(1100);
        ScreenHost.tap(activity.confirmButton);
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
    }

    /** A new fix, a moment after the last one that reached the listeners. */
    private void moveUserTo(double lat, double lon) throws InterruptedException {
        Thread.sleep(1100);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(30f);
        fix.setTime(System.currentTimeMillis());
        locations.simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
    }

    @Test
    public void hallMapShowsHallMarkerAndUserPosition() throws Exception {
        HallMapActivity activity = openHallMapFromStart();
        moveUserTo(34.75, 113.62);

        assertTrue(activity.mapView.getOverlays().contains(activity.itemOverlay));
        assertTrue(activity.mapView.getOverlays().contains(activity.locationOverlay));
        GeoPoint hall = activity.itemOverlay.getItem(0).getPoint();
        assertEquals(Double.parseDouble(activity.getIntent().getStringExtra("hall_lat")), hall.getLatitudeE6() / 1E6, 1E-6);
        assertEquals(Double.parseDouble(activity.getIntent().getStringExtra("hall_lon")), hall.getLongitudeE6() / 1E6, 1E-6);
        GeoPoint me = activity.locationOverlay.getMyLocation();
        assertEquals(34750000, me.getLatitudeE6(), 1);
        assertEquals(113620000, me.getLongitudeE6(), 1);
        // The map key is never valid here, so the address lookup behind it is not reached.
        assertEquals(View.GONE, activity.addressText.getVisibility());
    }

    @Test
    public void routeStartsMapsAppWithBothPoints() throws Exception {
        HallMapActivity activity = openHallMapFromStart();
        moveUserTo(34.75, 113.62);
        tapRoute(activity);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.google.android.apps.maps", started.getComponent().getPackageName());
        String route = started.getData().toString();
        String hall = activity.getIntent().getStringExtra("hall_lat") + "," + activity.getIntent().getStringExtra("hall_lon");
        assertTrue(route, route.contains("saddr=34.75,113.62&daddr=" + hall));
    }

    @Test
    public void routeWithoutMapsAppOffersWebRoute() throws Exception {
        HallMapActivity activity = openHallMap("116.397", "39.909");
        moveUserTo(39.95, 116.30);
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=39.95,116.3&daddr=39.909,116.397"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);

        tapRoute(activity);

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        ScreenHost.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(web.getData(), started.getData());
    }

    @Test
    public void hallPositionNotReadableGivesNoMarkerAndNoRoute() throws Exception {
        HallMapActivity activity = openHallMap("116.397", "");
        moveUserTo(39.95, 116.30);

        assertNull(activity.itemOverlay);
        tapRoute(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowAlertDialog.getLatestDialog());
    }

    /**
     * Starts the app; while the splash shows, the device gets a fix whose address the host's
     * geocoder gives as addresses; then the home page (the hot-show tab) shows.
     */
    private HotShowActivity startAt(List<Address> addresses) throws Exception {
        ScreenHost host = new ScreenHost(ScreenHost.launcher(), true, () -> {
            Object service = ReflectionHelpers.getField(LBSManager.getInstance(), "lbsService");
            shadowOf((Geocoder) ReflectionHelpers.getField(service, "geocoder")).setFromLocation(addresses);
            Location fix = new Location(LocationManager.NETWORK_PROVIDER);
            fix.setLatitude(39.98);
            fix.setLongitude(116.31);
            locations.simulateLocation(fix);
        });
        return (HotShowActivity) host.tab(AppConfig.TAG.hotShowTag);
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
