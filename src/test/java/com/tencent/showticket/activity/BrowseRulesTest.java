package com.tencent.showticket.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.tencent.showticket.activity.ScreenHost.settle;
import static com.tencent.showticket.activity.ScreenHost.waitFor;

import android.content.Intent;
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
        int port = BackendServer.start(0);
        BackendServer.stop();
        final HotShowActivity hot = (HotShowActivity) new ScreenHost().tab(AppConfig.TAG.hotShowTag);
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
        assertTrue(host.push(R.string.show_search_title, new Intent(host.main, SearchActivity.class)) instanceof SearchActivity);
        host.manager.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle(10);
        assertTrue(ScreenHost.top() instanceof MainActivity);
        assertEquals(1, ActivityManager.tabItems.size());
    }

    @Test
    public void aCollectedShowMatchesOnShowAndPartner() throws Exception
    {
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
        assertEquals(221, hot.findCityCode(cities, "郑州"));
        assertEquals(221, hot.findCityCode(cities, "郑州" + hot.getString(R.string.cities_default_unit)));
        assertEquals(-1, hot.findCityCode(cities, "北京"));
    }

    @Test
    public void thePageScriptReachesEveryBridgeCall() throws Exception
    {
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
        Intent push = new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class);
        push.putExtra("push_dest", 7);
        push.putExtra("push_starid", 501);
        new ScreenHost(push, true);
        assertEquals(AppConfig.TAG.topicTag, MainActivity.tabHost.getCurrentTabTag());
    }
}
