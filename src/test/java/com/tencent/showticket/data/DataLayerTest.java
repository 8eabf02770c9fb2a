/*
 * Drives ShowDataManager requests against a BackendServer on loopback and checks the parsed beans
 * field by field. setUp starts the server or gets back the one already running, writes the host
 * setting into external storage, and builds a fresh manager for each test. Every request hands the
 * manager a Reply. await then spins the Robolectric main looper until a callback lands, because
 * replies are posted to that looper and the test thread is the only one that runs it. Addresses
 * and favourites live in the server's static maps, so each test first writes the state it later
 * reads back.
 */
package com.tencent.showticket.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.tencent.elife.asyn.BaseManager;
import com.tencent.elife.asyn.Command;
import com.tencent.elife.asyn.DataResponse;
import com.tencent.showticket.bean.AddressBean;
import com.tencent.showticket.bean.AddressCgiBean;
import com.tencent.showticket.bean.BuyDetailBean;
import com.tencent.showticket.bean.CollectShowBean;
import com.tencent.showticket.bean.CollectStarBean;
import com.tencent.showticket.bean.CityDataBean;
import com.tencent.showticket.bean.MyCollectCgiBean;
import com.tencent.showticket.bean.QueryTicketBean;
import com.tencent.showticket.bean.QueryTicketCgiBean;
import com.tencent.showticket.bean.ShowSimpleBean;
import com.tencent.showticket.bean.ShowSimpleUrlBean;
import com.tencent.showticket.bean.StarBean;
import com.tencent.showticket.bean.StarShowBean;
import com.tencent.showticket.bean.StartBannerBean;
import com.tencent.showticket.bean.TopicDataBean;
import com.tencent.showticket.bean.TopicStarBean;
import com.tencent.showticket.bean.TicketBean;
import com.tencent.showticket.utils.CityUtils;
import com.tencent.showticket.utils.PriceUtils;
import com.tencent.showticket.utils.TypeUtils;

import backend.BackendServer;

import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * ShowDataManager's requests against the backend replacement: each one builds the URL and body the
 * backend reads, and its reply parses into the bean fields the screens read.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private ShowDataManager manager;

    @Before
    public void setUp() throws Exception {
        // start(0) returns the running server's port when a server exists, so every test in the
        // process writes the same port into the setting.
        int port = BackendServer.start(0);
        BackendServer.writeSetting(Environment.getExternalStorageDirectory(), port);
        manager = new ShowDataManager(RuntimeEnvironment.getApplication());
    }

    /** Collects the reply that BaseManager posts to the main thread. */
    static class Reply<T> extends DataResponse<T> {
        /**
         * Set by either callback to end the wait in await. It is read on the same main thread that
         * runs the callbacks, so it needs no locking.
         */
        boolean done;
        /**
         * Holds the code passed to onError. It stays 0 after a successful reply, and await
         * requires that.
         */
        int error;

        @Override
        public void onResponse(T result, int arg1, Object arg2, Object arg3) {
            done = true;
        }

        @Override
        public void onError(int errCode, String exception, Command<?> cmd, BaseManager manager, int arg1) {
            error = errCode;
            done = true;
        }

        /**
         * Waits up to 15 seconds for a callback, then fails unless one came with error 0, and
         * returns the reply's result.
         */
        T await() throws InterruptedException {
            long end = System.currentTimeMillis() + 15000;
            while (!done && System.currentTimeMillis() < end) {
                // Runs the callbacks queued on the main looper. The test itself occupies that
                // thread, so without this call a posted reply would never be delivered.
                shadowOf(Looper.getMainLooper()).idle();
                // The short sleep gives the request time to complete between polls.
                Thread.sleep(5);
            }
            assertTrue("no reply", done);
            assertEquals(0, error);
            return result;
        }
    }

    @Test
    public void cityListsFillCitiesTypesAndFlags() throws Exception {
        Reply<ArrayList<CityDataBean>> data = new Reply<>();
        manager.getRecommend(data);
        // Keeps the last city whose id is 10. If no such city came back, it stays null and fails
        // the check below.
        CityDataBean beijing = null;
        for (CityDataBean city : data.await()) {
            if (city.getCityId() == 10) {
                beijing = city;
            }
        }
        assertNotNull(beijing);
        assertEquals("北京", beijing.getCityName());
        assertEquals("beijing", beijing.getPinyin());
        // The server builds types from the distinct show types of a city's shows, so this holds
        // only if the data lists at least one show in that city.
        assertFalse(beijing.getTypes().isEmpty());
        // The type names on line 2 of data_city.json are registered for the type strip.
        assertEquals("演唱会", TypeUtils.lookup(1));

        // all_cities.json: a city counts for the feedback only when its flag's second character is 1.
        Reply<ArrayList> cities = new Reply<>();
        // getCityList reads the all_cities map, keyed by city id with name, pinyin and flag. After
        // init, CityUtils resolves the name back to id 10.
        manager.getCityList(cities);
        CityUtils.init(RuntimeEnvironment.getApplication(), cities.await());
        assertEquals(10, CityUtils.getCityId("北京"));
    }

    @Test
    public void starAndTopicRepliesFillTheirScreens() throws Exception {
        Reply<StarBean> star = new Reply<>();
        // The server answers a star file only under the folder equal to the star id mod 100 (501
        // gives 1). Any other folder gets a 404 instead of the star.
        manager.getStar(star, 501);
        StarBean bean = star.await();
        assertEquals("林一", bean.getStarName());
        assertEquals(1200, bean.getLikeCount());
        assertEquals("出生地", bean.getStarFiles().get(0).getKey());
        // The server groups a star's shows by the yyyyMM of their first session. This takes
        // whichever group the map yields first, then its first show.
        ArrayList<StarShowBean> season = bean.getSeasonMap().values().iterator().next();
        assertTrue(season.get(0).getShowId() > 0 && season.get(0).getPartnerId() > 0);
        // 14 characters is the yyyyMMddHHmmss form the server builds from a day offset and the
        // show's hour.
        assertEquals(14, season.get(0).getShowTime().length());

        Reply<TopicDataBean> topic = new Reply<>();
        manager.getTopicData(topic);
        TopicStarBean topicStar = topic.await().getStars().get(0);
        assertFalse(topicStar.getStarName().isEmpty());
        assertTrue(topicStar.getStarImg().startsWith("http://"));
        // show_count arrives as a string, so the test compares text; "0" would mean the first
        // listed star has no shows.
        assertFalse(topicStar.getShowCount().equals("0"));
    }

    @Test
    public void cityShowPageAndBannersFillTheShowList() throws Exception {
        // As ShowSetActivity asks for page 0 of a city: data_{city}_0_{page}.json.
        Reply<ShowSimpleUrlBean> page = new Reply<>();
        manager.getShowListPage(page, 10, 0, 0);
        ShowSimpleUrlBean list = page.await();
        // The server pages 100 shows at a time, while total_num counts every match in the city, so
        // it is at least the page size.
        assertTrue(list.getTotalNum() >= list.getShows().size() && list.getShows().size() > 0);
        ShowSimpleBean show = list.getShows().get(0);
        assertTrue(show.getId() > 0 && show.getPrd() > 0);
        assertFalse(show.getName().isEmpty() || show.getHall().isEmpty() || show.getDate().isEmpty());
        assertTrue(show.getPic().startsWith("http://"));

        Reply<StartBannerBean> banner = new Reply<>();
        manager.getStartBanner(banner);
        StartBannerBean bean = banner.await();
        StartBannerBean.StartBean start = bean.getStarts().get(0);
        assertEquals(14, start.getBeginTime().length());
        // Both times are 14-digit strings of the same form, so string order is time order. Even
        // with equal day offsets, 000000 still sorts before 235900.
        assertTrue(start.getBeginTime().compareTo(start.getEndTime()) < 0);
        assertTrue(start.getPicUrl().startsWith("http://"));
        assertTrue(bean.getBanners().get(0).getPicUrl().startsWith("http://"));
    }

    @Test
    public void ticketPricesComeBackForTheTicketKeys() throws Exception {
        Reply<BuyDetailBean> detail = new Reply<>();
        // Show 1001 with partner 1. The server serves this detail only from folder 1 (the show id
        // mod 100) and only for the matching partner.
        manager.getShowList(detail, 1001, 1);
        BuyDetailBean buy = detail.await();
        assertEquals("林一巡回演唱会", buy.getShowName());
        assertFalse(buy.getHall().isEmpty() || buy.getHallPic().isEmpty());

        // SelectTicketActivity turns each ticket key's _ into , and joins them with |.
        StringBuilder ids = new StringBuilder();
        // Maps each comma form to its ticket, so prices can be matched by key after the query.
        HashMap<String, TicketBean> byId = new HashMap<>();
        for (Object o : buy.getTickets()) {
            TicketBean ticket = (TicketBean) o;
            // The server builds keys as show_id*100 plus the session number, then _ and the price
            // number. Show 1001's first session at its first price is therefore 100101_1, sent as
            // 100101,1.
            String id = ticket.getKey().replace("_", ",");
            byId.put(id, ticket);
            ids.append(ids.length() == 0 ? "" : "|").append(id);
        }
        Reply<QueryTicketCgiBean> query = new Reply<>();
        // The server splits ids on | and then on the comma. For 100101,1 it finds the show as
        // 100101/100 = 1001 and takes price number 1 from its list.
        manager.queryTicket(query, ids.toString());
        QueryTicketCgiBean prices = query.await();
        assertEquals("0", prices.getResultCode());
        // The server leaves out any id whose price is missing or not positive, so equal key sets
        // mean every ticket got a price back.
        assertEquals(byId.keySet(), prices.getTicketList().keySet());
        for (String id : byId.keySet()) {
            QueryTicketBean price = prices.getTicketList().get(id);
            // ticket_price comes back in fen (price * 100), while the detail holds the plain price
            // string. The check holds only if formatPrice undoes that factor, for example 380 sent
            // as 38000 and formatted back to "380".
            assertEquals(byId.get(id).getPrice(), PriceUtils.formatPrice(price.getIndex()));
        }
    }

    @Test
    public void addressBookAddsListsAndDeletes() throws Exception {
        String[] account = firstAccount();
        String uin = account[0];
        // Lower-case md5 hex of uin:password: the same value the server stores per account and
        // compares with the lskey of every CGI call.
        String lsKey = md5(uin + ":" + account[1]);

        RequestParam.AddressParam add = new RequestParam.AddressParam(lsKey, uin, "add");
        add.name = "张三";
        add.mobile = "13800000000";
        add.province = "北京";
        add.city = "北京";
        add.district = "东城区";
        // Spaces and & test the form encoding. The server splits the body on & before decoding, so
        // an unencoded & would cut the address short.
        add.address = "一条街 1号 & 2号";
        add.zipCode = "100000";
        add.area = "东城区";
        Reply<AddressCgiBean> added = new Reply<>();
        manager.requestAddress(added, add);
        assertEquals("0", added.await().getMessage());

        AddressBean stored = null;
        Reply<AddressCgiBean> list = new Reply<>();
        // The server inserts each new address at the front of the uin's book, so the listing comes
        // back newest first.
        manager.queryRelatedShows(list, lsKey, uin);
        for (Object o : list.await().getAddresses()) {
            AddressBean a = (AddressBean) o;
            // As the assertions below show, the bean's getters do not follow the sent fields by
            // name: getBuilding carries the name, getStreet the mobile and getProvince the
            // address.
            if ("张三".equals(a.getBuilding())) {
                stored = a;
            }
        }
        assertNotNull(stored);
        assertEquals("13800000000", stored.getStreet());
        assertEquals("一条街 1号 & 2号", stored.getProvince());

        Reply<AddressCgiBean> deleted = new Reply<>();
        // getDistrict is the value handed to deleteAddress to pick the record.
        manager.deleteAddress(deleted, stored.getDistrict(), lsKey, uin);
        assertEquals("0", deleted.await().getMessage());
        Reply<AddressCgiBean> again = new Reply<>();
        manager.queryRelatedShows(again, lsKey, uin);
        // No remaining entry may share the deleted entry's district value. Other addresses may
        // still be in the book.
        for (Object o : again.await().getAddresses()) {
            assertFalse(stored.getDistrict().equals(((AddressBean) o).getDistrict()));
        }

        // A key that does not belong to the uin is refused.
        Reply<AddressCgiBean> refused = new Reply<>();
        // The server compares lskey with the md5 of uin:password and answers ret -100 on a
        // mismatch instead of an address list.
        manager.queryRelatedShows(refused, "0" + lsKey.substring(1), uin);
        assertFalse("0".equals(refused.await().getMessage()));
    }

    @Test
    public void collectionsSyncAndComeBackOnFirstLaunch() throws Exception {
        // As WelcomeActivity syncs them: shows as "showId_partnerId", stars as "starId".
        RequestParam.MyCollectParam shows = new RequestParam.MyCollectParam();
        // The server keys favourites by type and by uin, or by uuid when uin is empty. Shows (type
        // 1) and stars (type 2) under one uuid are therefore kept apart.
        shows.collectType = 1;
        shows.uuid = "device-uuid-1";
        // This first call stores exactly this list, replacing whatever an earlier test left under
        // the same key.
        shows.collectIds = "1001_1";
        Reply<MyCollectCgiBean> stored = new Reply<>();
        manager.getMyCollect(stored, shows);
        assertEquals("0", stored.await().getMessage());

        // With firstflag 1 and a list already stored under this type and uuid, the server returns
        // that list and ignores the ids, so the empty collectIds do not wipe it.
        shows.firstFlag = 1;
        shows.collectIds = "";
        Reply<MyCollectCgiBean> restored = new Reply<>();
        manager.getMyCollect(restored, shows);
        MyCollectCgiBean bean = restored.await();
        assertEquals(1, bean.getShows().size());
        CollectShowBean show = (CollectShowBean) bean.getShows().get(0);
        // favShow returns id and partid as strings, taken from the show matching the stored key
        // 1001_1.
        assertEquals("1001", show.getId());
        assertEquals("1", show.getPartId());

        RequestParam.MyCollectParam stars = new RequestParam.MyCollectParam();
        stars.collectType = 2;
        stars.uuid = "device-uuid-1";
        stars.collectIds = "501";
        Reply<MyCollectCgiBean> star = new Reply<>();
        manager.getMyCollect(star, stars);
        CollectStarBean liked = (CollectStarBean) star.await().getStars().get(0);
        assertEquals("林一", liked.getStarName());
        // The star entry lists every show of the star, so star 501 must have at least one show.
        assertFalse(liked.getShows().isEmpty());
    }

    /**
     * Returns the tab-separated fields of the first line in stubs/accounts.txt that is neither a #
     * comment nor blank: uin first, password second. The path is read relative to the working
     * folder.
     */
    private static String[] firstAccount() throws Exception {
        for (String line : Files.readAllLines(Paths.get("stubs/accounts.txt"))) {
            if (!line.startsWith("#") && !line.trim().isEmpty()) {
                return line.split("\t");
            }
        }
        throw new AssertionError("no account");
    }

    private static String md5(String text) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        // %032x pads the positive BigInteger to 32 hex digits, so leading zero bytes survive and
        // the text equals the server's per-byte %02x form.
        return String.format("%032x", new BigInteger(1, d));
    }
}
