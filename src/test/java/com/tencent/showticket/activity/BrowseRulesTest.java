/*
 * Covers the rules and error paths the browsing jobs rely on: a load failure and its retry, the
 * back key, matching of collected shows, resolution of city names, exposure of the web bridge,
 * routing of pushes and links, and the sizing and pinch behaviour of the hall picture. Some tests
 * drive full screens through ScreenHost, while others call a page method or bean check directly.
 * The touch helper at the end builds the multi-pointer events that the pinch test dispatches.
 */
package com.tencent.showticket.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.tencent.showticket.activity.ScreenHost.settle;
import static com.tencent.showticket.activity.ScreenHost.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;

import backend.BackendServer;

import com.tencent.showticket.AppConfig;
import com.tencent.showticket.R;
import com.tencent.showticket.ShowTicketPreference;
import com.tencent.showticket.bean.CityDataBean;
import com.tencent.showticket.bean.CollectShowBean;
import com.tencent.showticket.bean.ShowDetailBean;
import com.tencent.showticket.view.MultiPointTouchImageView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Rules and error paths the browsing jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseRulesTest
{
    @Before
    public void setUp() throws Exception
    {
        ScreenHost.prepare();
    }

    @Test
    public void aFailedLoadShowsTheErrorAndATapRetries() throws Exception
    {
        // A port is taken and the backend is stopped so that the first load fails. The backend is
        // later restarted on that same port, so the retry reaches the same address.
        int port = BackendServer.start(0);
        BackendServer.stop();
        final HotShowActivity hot = (HotShowActivity) new ScreenHost().tab(AppConfig.TAG.hotShowTag);
        // The wait also requires the click listener, because a tap made before the listener is set
        // would do nothing.
        waitFor(() -> hot.netErrView.getVisibility() == View.VISIBLE && hot.netErrView.hasOnClickListeners());
        assertEquals(0, hot.displayCityShows.size());

        BackendServer.start(port);
        ScreenHost.tap(hot.netErrView);
        waitFor(() -> hot.displayCityShows.size() > 0);
        assertEquals(View.GONE, hot.netErrView.getVisibility());
    }

    @Test
    public void backReturnsToThePageBelow() throws Exception
    {
        ScreenHost host = new ScreenHost();
        // push returns the activity it opened, and that activity must be the search page.
        assertTrue(host.push(R.string.show_search_title, new Intent(host.main, SearchActivity.class)) instanceof SearchActivity);
        host.manager.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle(10);
        assertTrue(ScreenHost.top() instanceof MainActivity);
        // After back, the page stack holds only the main entry.
        assertEquals(1, ActivityManager.tabItems.size());
    }

    @Test
    public void aCollectedShowMatchesOnShowAndPartner() throws Exception
    {
        // A saved collection is matched on show id and partner id. The price plays no part: the
        // match has price 80, and the non-match at price 1 differs only in its partner.
        CollectShowBean collected = new CollectShowBean();
        collected.setId("1010");
        collected.setPartId("1");
        ShowTicketPreference.getInstance().addCollectShow(collected);
        ShowDetailBean same = new ShowDetailBean();
        same.setShowId(1010);
        same.setPartnerId(1);
        same.setMinPrice(80);
        ShowDetailBean otherPartner = new ShowDetailBean();
        otherPartner.setShowId(1010);
        otherPartner.setPartnerId(2);
        otherPartner.setMinPrice(1);
        assertTrue(ShowTicketPreference.getInstance().isShowCollected(same));
        assertFalse(ShowTicketPreference.getInstance().isShowCollected(otherPartner));
    }

    @Test
    public void aPushCityResolvesWithOrWithoutItsUnit() throws Exception
    {
        ScreenHost host = new ScreenHost();
        HotShowActivity hot = (HotShowActivity) host.tab(AppConfig.TAG.hotShowTag);
        ArrayList<CityDataBean> cities = new ArrayList<CityDataBean>();
        CityDataBean city = new CityDataBean();
        city.setCityId(221);
        city.setCityName("郑州");
        cities.add(city);
        // The name is found both bare and with the default unit suffix, and a city missing from
        // the list gives -1.
        assertEquals(221, hot.findCityCode(cities, "郑州"));
        assertEquals(221, hot.findCityCode(cities, "郑州" + hot.getString(R.string.cities_default_unit)));
        assertEquals(-1, hot.findCityCode(cities, "北京"));
    }

    @Test
    public void thePageScriptReachesEveryBridgeCall() throws Exception
    {
        // Each bridge name must exist as a public method, and every method of that name must carry
        // @JavascriptInterface, because WebView exposes only annotated methods to page script.
        for (String name : new String[] {"getVersion", "goShowDetail", "goShowBuyTicket", "goStarInfo"})
        {
            boolean found = false;
            for (java.lang.reflect.Method m : HtmlShowDetailActivity.ShowDetailJavaScriptInterface.class.getMethods())
            {
                if (m.getName().equals(name))
                {
                    assertNotNull(name, m.getAnnotation(JavascriptInterface.class));
                    found = true;
                }
            }
            assertTrue(name, found);
        }
    }

    @Test
    public void aPushOpensTheTabOfItsDestination() throws Exception
    {
        // A push aimed at destination 7 with a star id starts from WelcomeActivity and is expected
        // to land on the topics tab.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class);
        push.putExtra("push_dest", 7);
        push.putExtra("push_starid", 501);
        new ScreenHost(push, true);
        assertEquals(AppConfig.TAG.topicTag, MainActivity.tabHost.getCurrentTabTag());
    }

    @Test
    public void onlyPagesOfTheAppsHostsGetTheBridgeAndOtherLinksOpenInTheBrowser() throws Exception
    {
        ScreenHost host = new ScreenHost();
        Intent outside = new Intent(host.main, HtmlShowDetailActivity.class);
        outside.putExtra("act_url", "http://elsewhere.example/act.html");
        HtmlShowDetailActivity page = (HtmlShowDetailActivity) host.push(R.string.app_name, outside);
        assertNull(shadowOf(page.webView).getJavascriptInterface("QQShowTicket"));

        Intent own = new Intent(host.main, HtmlShowDetailActivity.class);
        own.putExtra("act_url", "http://127.0.0.1/act/8.html");
        page = (HtmlShowDetailActivity) host.push(R.string.app_name, own);
        assertNotNull(shadowOf(page.webView).getJavascriptInterface("QQShowTicket"));
        android.webkit.WebViewClient client = shadowOf(page.webView).getWebViewClient();
        // Previously started activities are cleared, so the next one read is the browser intent
        // that the link below starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // A link to another host is taken over: the web view keeps its current URL, and an
        // ACTION_VIEW intent for the link is started instead.
        assertTrue(client.shouldOverrideUrlLoading(page.webView, "http://elsewhere.example/next.html"));
        assertEquals("http://127.0.0.1/act/8.html?type=android", shadowOf(page.webView).getLastLoadedUrl());
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://elsewhere.example/next.html", browser.getDataString());
        // A link on the app's own host loads in place.
        client.shouldOverrideUrlLoading(page.webView, "http://127.0.0.1/act/9.html");
        assertEquals("http://127.0.0.1/act/9.html", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void theHallPictureFitsItsAreaAndGrowsBackFromAFewPixels() throws Exception
    {
        // A nearly square picture wider than a wide area keeps to the area's height.
        MultiPointTouchImageView wide = new MultiPointTouchImageView(RuntimeEnvironment.getApplication(), 800, 400);
        wide.setImageBitmap(Bitmap.createBitmap(1000, 900, Bitmap.Config.ARGB_8888));
        // The height limit of 400 governs, so the width is 1000 × 400 / 900 = 444.4, which is
        // stored as 444.
        assertEquals(444, wide.getLayoutParams().width);
        assertEquals(400, wide.getLayoutParams().height);

        // Pinched down until a side is under 20 px, then let go: it grows back to its first width.
        final MultiPointTouchImageView image = new MultiPointTouchImageView(RuntimeEnvironment.getApplication(), 320, 414);
        image.setImageBitmap(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
        // The view is laid out at 300 by 300, so the pinch starts from that size.
        image.layout(0, 0, 300, 300);
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 150));
        // The second pointer comes down with index 1 shifted into the action's pointer-index bits.
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 150, 300, 150));
        // Each move brings both pointers 3 px closer to each other, so after 40 moves they stand
        // at 120 and 180, 60 px apart after starting 300 px apart.
        for (int i = 1; i <= 40; i++)
        {
            image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 3 * i, 150, 300 - 3 * i, 150));
        }
        assertTrue(image.getWidth() < 20);
        // The second pointer is lifted first, at the positions the last move left it in.
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 120, 150, 180, 150));
        // Let go on a thread of its own, so that a lift that never ends fails after 10 s.
        java.util.concurrent.FutureTask<Boolean> lift = new java.util.concurrent.FutureTask<>(() -> {
            // The new thread gets a looper, which Android code that builds a Handler on that
            // thread needs.
            android.os.Looper.prepare();
            return image.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 120, 150));
        });
        Thread thread = new Thread(lift);
        // The thread is a daemon, so a lift that never returns does not keep the test JVM running
        // after the 10-second wait fails.
        thread.setDaemon(true);
        thread.start();
        assertTrue(lift.get(10, java.util.concurrent.TimeUnit.SECONDS));
        assertTrue(image.getWidth() >= 300);
    }

    /** A touch event whose pointers stand at the given x, y pairs. */
    private static MotionEvent touch(int action, float... xy)
    {
        // Values come in x, y pairs, one pair for each pointer, and a trailing odd value is
        // ignored.
        MotionEvent.PointerProperties[] pointers = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < pointers.length; i++)
        {
            pointers[i] = new MotionEvent.PointerProperties();
            pointers[i].id = i;
            pointers[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // The down and event times are 0, meta state is 0, button state is 0, both precisions are
        // 1, and device id, edge flags, source and flags are all 0.
        return MotionEvent.obtain(0, 0, action, pointers.length, pointers, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
