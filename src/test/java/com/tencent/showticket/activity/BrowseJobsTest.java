/*
 * Each test builds a ScreenHost, which starts the app as a user would, and then reaches a tab or a
 * pushed page through it. Most of the data arrives asynchronously from the backend, so the tests
 * poll with waitFor or let queued work run with settle before they assert. They read the pages'
 * own fields, the static tab host on MainActivity, the header and page stack in ActivityManager,
 * and the ShowTicketPreference singleton. All of these are shared across the app, so a preference
 * that a test depends on is set before its host is built.
 */
package com.tencent.showticket.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.tencent.showticket.activity.ScreenHost.settle;
import static com.tencent.showticket.activity.ScreenHost.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.view.View;

import backend.BackendServer;

import com.tencent.showticket.AppConfig;
import com.tencent.showticket.R;
import com.tencent.showticket.ShowTicketPreference;
import com.tencent.showticket.bean.ShowSimpleBean;
import com.tencent.showticket.bean.WeekHotBean;
import com.tencent.showticket.utils.LBSManager;
import com.tencent.showticket.view.MonthView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * The browsing jobs, each run from the app's start against the backend replacement
 * (stubs/backend, data in stubs/backend/data.json).
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest
{
    /**
     * The running application, used below for system services, permission grants and broadcasts
     * that are sent or read back.
     */
    private Application app;

    @Before
    public void setUp() throws Exception
    {
        // This runs before each test, ahead of the application lookup and of any ScreenHost that a
        // test builds.
        ScreenHost.prepare();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void startShowsFourTabsWithHotShowsFirst() throws Exception
    {
        ScreenHost host = new ScreenHost();
        // The tab host is static on MainActivity, so it is read directly; the hot-show tag must be
        // the current one right after start.
        assertEquals(AppConfig.TAG.hotShowTag, MainActivity.tabHost.getCurrentTabTag());
        assertTrue(host.main.getCurrentActivity() instanceof HotShowActivity);
        // Each of the other three tabs must come back as an activity through host.tab. Together
        // with the hot-show tab, that makes the four tabs counted below.
        for (String tag : new String[] {AppConfig.TAG.showSetTag, AppConfig.TAG.topicTag, AppConfig.TAG.mineTag})
        {
            assertNotNull(host.tab(tag));
        }
        assertEquals(4, MainActivity.tabHost.getTabWidget().getTabCount());
    }

    @Test
    public void hotShowsOfTheCityShowAndATapOpensTheDetail() throws Exception
    {
        // No location: the last city chosen, 郑州 (221), holds two hot shows.
        ShowTicketPreference.getInstance().setLastCity("郑州", 221);
        // The last city is saved before the host exists, because the hot-show page is expected to
        // use it on its first load when no location fix is given.
        ScreenHost host = new ScreenHost();
        final HotShowActivity hot = (HotShowActivity) host.tab(AppConfig.TAG.hotShowTag);
        // The list fills from the backend after start, so the test waits until both of the city's
        // hot shows are in it.
        waitFor(() -> hot.displayCityShows.size() == 2);
        // The shows are compared as a set of ids, so the order the page lists them in does not
        // matter.
        Set<Integer> ids = new HashSet<Integer>();
        for (WeekHotBean show : hot.displayCityShows)
        {
            ids.add(show.getShowId());
        }
        assertEquals(new HashSet<Integer>(Arrays.asList(1007, 1008)), ids);
        assertEquals("郑州", ActivityManager.getHeaderTitle());
        ScreenHost.tap(hot.titleLayout);
        // The opened detail page must carry one of the listed ids; an absent extra gives 0, which
        // matches neither 1007 nor 1008.
        assertTrue(ids.contains(ScreenHost.top().getIntent().getIntExtra("show_id", 0)));
    }

    @Test
    public void aLocationFixInACityOfTheOtherGroupListsItsHotShows() throws Exception
    {
        // 深圳 is not one of the page's own cities: the week's list holds its show 1010 under 其他城市.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // The permission is granted and the network provider enabled before the app starts, and
        // the LBSManager singleton is released so that the host's start begins a new location
        // request.
        final ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        LBSManager.getInstance().release();
        final Address address = new Address(Locale.CHINA);
        // The locality keeps its 市 suffix here, while the header check below expects 深圳 without
        // it.
        address.setLocality("深圳市");
        // The geocoder is reached through LBSManager's private lbsService field and its geocoder
        // field, and it is given the Shenzhen address before the fix is simulated, so the lookup
        // made for that fix returns 深圳市.
        ScreenHost host = new ScreenHost(ScreenHost.launcher(), true, () -> {
            Object service = ReflectionHelpers.getField(LBSManager.getInstance(), "lbsService");
            shadowOf((Geocoder) ReflectionHelpers.getField(service, "geocoder")).setFromLocation(Arrays.asList(address));
            Location fix = new Location(LocationManager.NETWORK_PROVIDER);
            fix.setLatitude(22.547);
            fix.setLongitude(114.059);
            locations.simulateLocation(fix);
        });
        final HotShowActivity hot = (HotShowActivity) host.tab(AppConfig.TAG.hotShowTag);
        // Exactly one show is expected, coming from the 其他城市 group of the week's data.
        waitFor(() -> hot.displayCityShows.size() == 1);
        assertEquals(1010, hot.displayCityShows.get(0).getShowId());
        assertEquals("深圳", ActivityManager.getHeaderTitle());
    }

    @Test
    public void aCityWithNoHotShowsClearsTheCaption() throws Exception
    {
        // 广州's one show is not hot this week.
        ScreenHost host = new ScreenHost();
        final HotShowActivity hot = (HotShowActivity) host.tab(AppConfig.TAG.hotShowTag);
        // The wait covers the date caption as well, so the caption is known to be set for 郑州
        // before the city switch is expected to clear it.
        waitFor(() -> hot.displayCityShows.size() == 2 && hot.dateText.length() > 0);
        // Tapping the header title pushes the city list, which then sits on top of the page stack.
        ScreenHost.tap(ActivityManager.titleView);
        final CityListActivity cities = (CityListActivity) ScreenHost.top();
        // The adapter is created later than the activity, so it is checked for null before its
        // count is read.
        waitFor(() -> cities.cityAdapter != null && cities.cityAdapter.getCount() > 6);
        // The rows mix group headers with cities, so headers are skipped, and the first city row
        // with id 210 is tapped.
        for (int i = 0; i < cities.cityAdapter.getCount(); i++)
        {
            if (!cities.cityAdapter.getListItem(i).isHeader && cities.cityAdapter.getListItem(i).cityId == 210)
            {
                ScreenHost.tapItem(cities.cityListView, i);
                break;
            }
        }
        assertEquals("广州", ActivityManager.getHeaderTitle());
        // After the switch, the list is empty and the caption is the empty string rather than the
        // text left from 郑州.
        assertEquals(0, hot.displayCityShows.size());
        assertEquals("", hot.dateText.getText().toString());
        // With no shows, a tap on the title layout pushes nothing, and MainActivity stays on top.
        ScreenHost.tap(hot.titleLayout);
        assertTrue(ScreenHost.top() instanceof MainActivity);
    }

    @Test
    public void showSetListsTheCitysShowsOfTheSelectedTypeAndTheCalendarOpensThem() throws Exception
    {
        ScreenHost host = new ScreenHost();
        final ShowSetActivity set = (ShowSetActivity) host.tab(AppConfig.TAG.showSetTag);
        // City 221 has types 5 and 2; type 5 is preferred, and only show 1007 is of it.
        waitFor(() -> set.setListAdapter.getCount() == 1);
        // The type names begin with the 全部 entry, ahead of the city's two types.
        assertEquals(Arrays.asList("全部", "儿童亲子", "话剧歌剧"), set.typeNames);
        assertEquals(5, set.typeLimit);
        assertEquals(1007, set.setListAdapter.getShow(0).getId());
        // itemList holds both of the city's shows, although the adapter shows only the type-5 one;
        // the calendar marks its days from itemList.
        assertEquals(2, set.itemList.size());

        // The header's calendar button opens the calendar; it marks the days of both shows, and a
        // marked day lists its shows.
        View calendarButton = host.manager.findViewById(R.id.headerBackImage);
        ScreenHost.tap(calendarButton);
        assertEquals(View.VISIBLE, set.calendarView.getVisibility());
        assertFingerSized(calendarButton);
        final ShowSimpleBean show = set.itemList.get(0);
        // The calendar's day key is the date's ten-character yyyy-MM-dd prefix with its dashes
        // removed, giving eight digits.
        final String day = show.getDate().substring(0, 10).replace("-", "");
        // The calendar fills its private itemsByDate map later, so the wait ends only once that
        // map holds the show's day.
        waitFor(() -> set.calendarView != null && ReflectionHelpers.getField(set.calendarView, "itemsByDate") != null
                && ((java.util.Map) ReflectionHelpers.getField(set.calendarView, "itemsByDate")).containsKey(day));
        MonthView month = (MonthView) ReflectionHelpers.getField(set.calendarView, "firstMonthView");
        // The day is selected by calling the month view's listener directly with the day key
        // instead of touching a cell; the two zeros are passed exactly as given.
        MonthView.OnOneDaySelectedListener listener = ReflectionHelpers.getField(month, "listener");
        listener.onDaySelected(month, day, 0, 0);
        settle(5);
        android.widget.ListView dayList = ReflectionHelpers.getField(set.calendarView, "dayListView");
        // Only the single show on that day is listed, and tapping it opens the detail page with
        // the same show id.
        assertEquals(1, dayList.getAdapter().getCount());
        ScreenHost.tapItem(dayList, 0);
        ShowDetailActivity detail = (ShowDetailActivity) ScreenHost.top();
        assertEquals(show.getId(), detail.getIntent().getIntExtra("show_id", 0));
    }

    @Test
    public void aCityPickedFromTheHeaderIsSavedAndReloadsTheShowSet() throws Exception
    {
        ScreenHost host = new ScreenHost();
        final ShowSetActivity set = (ShowSetActivity) host.tab(AppConfig.TAG.showSetTag);
        waitFor(() -> set.setListAdapter.getCount() == 1);
        ScreenHost.tap(ActivityManager.titleView);
        final CityListActivity cities = (CityListActivity) ScreenHost.top();
        waitFor(() -> cities.cityAdapter != null && cities.cityAdapter.getCount() > 6);
        // Both row positions are found in one pass. Either stays -1 if its city is missing, and
        // the calls that use it then fail.
        int beijing = -1;
        int current = -1;
        for (int i = 0; i < cities.cityAdapter.getCount(); i++)
        {
            if (!cities.cityAdapter.getListItem(i).isHeader && cities.cityAdapter.getListItem(i).cityId == 10)
            {
                beijing = i;
            }
            else if (!cities.cityAdapter.getListItem(i).isHeader && cities.cityAdapter.getListItem(i).cityId == 221)
            {
                current = i;
            }
        }
        // The current city, 郑州, carries a visible mark.
        cities.cityListView.setSelection(current);
        settle(2);
        android.widget.TextView mark = cities.cityListView.getChildAt(current - cities.cityListView.getFirstVisiblePosition())
                .findViewById(R.id.status);
        assertTrue(mark.isShown() && mark.getText().length() > 0);
        ScreenHost.tapItem(cities.cityListView, beijing);
        // The chosen city is saved as name_id, here 北京_10, and the show set takes the new id at
        // once.
        assertEquals("北京_10", ShowTicketPreference.getInstance().getLastCity());
        assertEquals(10, set.cityId);
        // Beijing's shows are of types 1, 2 and 3; none is preferred, so the middle one (2) is.
        waitFor(() -> set.setListAdapter.getCount() == 1 && set.setListAdapter.getShow(0).getId() == 1002);
        assertTrue(ScreenHost.top() instanceof MainActivity);
        assertEquals("北京", ActivityManager.getHeaderTitle());
    }

    @Test
    public void searchListsTheMatchesAndAnEmptyKeywordDoesNothing() throws Exception
    {
        ScreenHost host = new ScreenHost();
        host.tab(AppConfig.TAG.showSetTag);
        // On this tab, the header's home image is the search button, and it is checked for size
        // before it is tapped.
        assertFingerSized(host.manager.findViewById(R.id.headerHomeImage));
        ScreenHost.tap(host.manager.findViewById(R.id.headerHomeImage));
        final SearchActivity search = (SearchActivity) ScreenHost.top();
        waitFor(() -> search.hotWords.size() == 4);

        // An empty keyword is ignored, so keyword stays null and no search starts.
        search.search("");
        assertEquals(null, search.keyword);

        search.search("无此演出");
        // The expected tip for zero results is built by the page's own buildHighlightText("0"), so
        // the wait compares against the page's format instead of a fixed string.
        final String none = search.buildHighlightText("0").toString();
        waitFor(() -> none.equals(search.tipView.getText().toString()));
        assertEquals(0, search.resultAdapter.getCount());

        // This time the keyword goes through the edit text and the button, the path a user takes,
        // unlike the direct search calls above.
        ScreenHost.tap(search.searchEditText);
        search.searchEditText.setText("雷雨");
        ScreenHost.tap(search.searchButton);
        waitFor(() -> search.resultAdapter.getCount() == 2);
        assertEquals("共搜索到2场相关的演出", search.tipView.getText().toString());
        assertTrue(search.resultList.isShown());
        assertEquals("雷雨", search.resultAdapter.getSearchBean(0).getShowName());
        ScreenHost.tapItem(search.resultList, 1);
        ShowDetailActivity detail = (ShowDetailActivity) ScreenHost.top();
        assertEquals(search.resultAdapter.getSearchBean(1).getShowId(), detail.getIntent().getIntExtra("show_id", 0));
    }

    @Test
    public void theGuideShowsOnTheFirstStartOfAVersionOnly() throws Exception
    {
        // As after an update: another version started last. The host taps through the guide.
        ShowTicketPreference.getInstance().setAppVersionName("0.1");
        // guided tells whether the host met the guide. The first start after the version change
        // shows it and leaves the welcome view hidden, and the second start of the same version
        // shows no guide.
        assertTrue(new ScreenHost().guided);
        View guide = ReflectionHelpers.getStaticField(ActivityManager.class, "welcomeView");
        assertEquals(View.GONE, guide.getVisibility());
        assertFalse(new ScreenHost().guided);
    }

    @Test
    public void topicsShowTheirGridsAndAnActivityListsItsShows() throws Exception
    {
        ScreenHost host = new ScreenHost();
        final TopicActivity topic = (TopicActivity) host.tab(AppConfig.TAG.topicTag);
        // The topic data loads later, and the three adapters are read only after it has arrived.
        waitFor(() -> topic.topicData != null);
        assertEquals(1, topic.dramaAdapter.getCount());
        assertEquals(2, topic.actionAdapter.getCount());
        assertTrue(topic.starAdapter.getCount() >= 2);
        // The button that folds an opened star grid shows only once the grid is opened.
        assertFalse(topic.button.isShown());
        // The first activity (id 7) is a native one: its page lists shows 1001 and 1005.
        ScreenHost.tapItem(topic.actionGrid, 0);
        final TopicActInfoActivity act = (TopicActInfoActivity) ScreenHost.top();
        waitFor(() -> act.showAdapter != null && act.showAdapter.getCount() == 2);
        assertEquals("林一巡回演唱会各站。", act.actTitleText.getText().toString());
        assertEquals(1001, act.showAdapter.getShow(0).getId());

        // Back on the topics, a star opens the star page with the star's picture.
        host.manager.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle(10);
        // starGrid is private, so it is read by reflection.
        android.widget.GridView stars = ReflectionHelpers.getField(topic, "starGrid");
        ScreenHost.tapItem(stars, 0);
        StarDetailInfoActivity star = (StarDetailInfoActivity) ScreenHost.top();
        assertEquals(501, star.getIntent().getIntExtra("star_id", 0));
        assertTrue(star.getIntent().getStringExtra("star_img_url").endsWith(".png"));
    }

    @Test
    public void showDetailShowsTheShowAndCollectsIt() throws Exception
    {
        final ShowDetailActivity detail = new ScreenHost().openShow(1007);
        assertEquals(1007, detail.detailBean.getShowId());
        assertEquals("郑州大剧院", detail.venueText.getText().toString());
        // 1007 has no star: no star block.
        assertFalse(detail.contentLayout.isShown());
        // The collect icon's tag holds the collected state, 0 for no and 1 for yes, and the tap on
        // the collect layout flips it and saves the show.
        assertEquals(0, ((Integer) detail.collectShowIcon.getTag()).intValue());

        ScreenHost.tap(detail.collectShowLayout);
        assertEquals(1, ((Integer) detail.collectShowIcon.getTag()).intValue());
        assertTrue(ShowTicketPreference.getInstance().isShowCollected(detail.detailBean));

        // A like of the star elsewhere shows on the star block.
        Intent like = new Intent("com.tencent.showticket.CHANGE_LIKE");
        like.putExtra("change_like", true);
        // The broadcast is sent under the app's receive permission; the detail page's receiver is
        // expected to switch the like icon to fav_pressed.
        app.sendBroadcast(like, "com.tencent.showticket.permission.RECEIVE_BROADCAST");
        settle(1);
        assertEquals(R.drawable.fav_pressed, shadowOf(detail.collectIcon.getBackground()).getCreatedFromResId());

        // The seat picture button opens the hall's seat plan.
        ScreenHost.tap(detail.hallPicButton);
        HallPicShowActivity hall = (HallPicShowActivity) ScreenHost.top();
        assertEquals(detail.detailBean.getHallPic(), hall.getIntent().getStringExtra("hall_pic_url"));
    }

    @Test
    public void theHtmlPageLoadsItsUrlAndItsScriptOpensAShow() throws Exception
    {
        new ScreenHost();
        Intent intent = new Intent(app, HtmlShowDetailActivity.class);
        intent.putExtra("act_url", "http://127.0.0.1/act/8.html");
        ActivityManager.pushPage("act", intent);
        settle(10);
        HtmlShowDetailActivity page = (HtmlShowDetailActivity) ScreenHost.top();
        // The page loads its act_url with type=android appended.
        assertEquals("http://127.0.0.1/act/8.html?type=android", shadowOf(page.webView).getLastLoadedUrl());
        // The bridge is registered under the name QQShowTicket. Calling goShowDetail with the show
        // id as a string, as the page's script would, pushes the detail page.
        HtmlShowDetailActivity.ShowDetailJavaScriptInterface bridge =
                (HtmlShowDetailActivity.ShowDetailJavaScriptInterface) shadowOf(page.webView).getJavascriptInterface("QQShowTicket");
        bridge.goShowDetail("1007", "1");
        settle(10);
        ShowDetailActivity detail = (ShowDetailActivity) ScreenHost.top();
        assertEquals(1007, detail.getIntent().getIntExtra("show_id", 0));
    }

    @Test
    public void theStarPageListsTheStarsShowsAndLikesTheStar() throws Exception
    {
        // Show 1001's page shows its poster and its description, and its star block opens the
        // star's page.
        final ShowDetailActivity detail = new ScreenHost().openShow(1001);
        // The poster arrives later, so the wait ends once the poster view has a background.
        waitFor(() -> detail.posterView.getBackground() != null);
        assertTrue(detail.posterView.isShown());
        assertEquals("林一全新巡回演唱会北京站。", detail.likeCountText.getText().toString());
        assertFalse(detail.likeCountText.getParent() == detail.collectShowLayout);
        assertEquals("2场演出", detail.timeText.getText().toString());
        ScreenHost.tap(detail.contentLayout);
        final StarDetailInfoActivity star = (StarDetailInfoActivity) ScreenHost.top();
        waitFor(() -> star.starBean != null);
        assertEquals("林一", star.starNameText.getText().toString());
        // One header row and one row a show for each of the star's groups.
        int shows = 0;
        // Only rows tagged with a ShowPlan are counted, so the group header rows are left out.
        for (int i = 0; i < star.showListView.getChildCount(); i++)
        {
            if (star.showListView.getChildAt(i).getTag() instanceof com.tencent.showticket.view.ShowListView.ShowPlan)
            {
                shows++;
            }
        }
        assertEquals(2, shows);

        // Like: the star is saved, the count goes up and the show pages hear of it.
        int liked = (Integer) star.showCountText.getTag();
        int count = Integer.parseInt(star.showCountText.getText().toString());
        ScreenHost.tap(star.showCountText);
        assertEquals(liked == 0, ShowTicketPreference.getInstance().isStarCollected("501"));
        assertEquals(liked == 0 ? count + 1 : count - 1, Integer.parseInt(star.showCountText.getText().toString()));
        // The last broadcast the app sent must be the like change, with its flag matching the new
        // state.
        Intent last = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("com.tencent.showticket.CHANGE_LIKE", last.getAction());
        assertEquals(liked == 0, last.getBooleanExtra("change_like", liked != 0));
    }

    @Test
    public void theHallPictureShowsTheSeatPlan() throws Exception
    {
        new ScreenHost();
        Intent intent = new Intent(app, HallPicShowActivity.class);
        // The picture URL is built on the port returned by BackendServer.start(0), so the image is
        // fetched from the backend replacement.
        intent.putExtra("hall_pic_url", "http://127.0.0.1:" + BackendServer.start(0) + "/img/seat_plan.png");
        ActivityManager.pushPage("hall", intent);
        settle(10);
        final HallPicShowActivity hall = (HallPicShowActivity) ScreenHost.top();
        // The container holds no picture view until the image has loaded, and then it holds
        // exactly one.
        waitFor(() -> hall.picContainer.getChildCount() == 1);
        assertTrue(hall.picContainer.getChildAt(0) instanceof com.tencent.showticket.view.MultiPointTouchImageView);
    }

    @Test
    public void thePromoBannerOpensItsPage() throws Exception
    {
        ScreenHost host = new ScreenHost();
        final ShowSetActivity set = (ShowSetActivity) host.tab(AppConfig.TAG.showSetTag);
        waitFor(() -> set.banner != null);
        ScreenHost.tap(set.calendarToggle);
        // Tapping calendarToggle here pushes HtmlBannerActivity, which loads the banner page from
        // the backend's port.
        HtmlBannerActivity page = (HtmlBannerActivity) ScreenHost.top();
        assertEquals("http://127.0.0.1:" + BackendServer.start(0) + "/page/drama_1.html",
                shadowOf(page.webView).getLastLoadedUrl());

        // Back on the list, the banner's close button takes the banner away, itself with it.
        host.manager.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle(10);
        // Tapping filter_btn hides both the banner and the button itself.
        ScreenHost.tap(set.findViewById(R.id.filter_btn));
        assertFalse(set.calendarToggle.isShown());
        assertFalse(set.findViewById(R.id.filter_btn).isShown());
    }

    /** A header button a finger can hit (its placeholder art gives it its size), beside the page title. */
    private static void assertFingerSized(View button)
    {
        // Each side must be at least 24 px, and the button's on-screen rectangle must not overlap
        // the header title's rectangle.
        assertTrue(button.getWidth() >= 24 && button.getHeight() >= 24);
        android.graphics.Rect at = new android.graphics.Rect();
        android.graphics.Rect title = new android.graphics.Rect();
        button.getGlobalVisibleRect(at);
        button.getRootView().findViewById(R.id.headerTitleText).getGlobalVisibleRect(title);
        assertFalse(android.graphics.Rect.intersects(at, title));
    }
}
