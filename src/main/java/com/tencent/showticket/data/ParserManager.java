/*
 * Converts JSON response strings into the app's bean objects, with one static parser per response
 * shape. Every parser except parseTypeList wraps its work in a try block that prints the exception
 * and returns null, so a null result covers both empty input and any required key or structure
 * that is missing. Optional fields fall back to 0 or empty strings through the opt getters.
 * Parsers for responses that carry ret, sub and msg copy those first, and the ones with a payload
 * read it only when ret is "0", otherwise returning the header-only bean. initContext must run
 * before parseShowDetail, the one parser that reads the stored Context, and parseTypeList fills
 * TypeUtils instead of returning a value.
 */
package com.tencent.showticket.data;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.showticket.R;
import com.tencent.showticket.bean.AddressBean;
import com.tencent.showticket.bean.AddressCgiBean;
import com.tencent.showticket.bean.AddressCityBean;
import com.tencent.showticket.bean.AddressCityBean.PCACell;
import com.tencent.showticket.bean.BuyDetailBean;
import com.tencent.showticket.bean.CityBean;
import com.tencent.showticket.bean.CityDataBean;
import com.tencent.showticket.bean.CollectShowBean;
import com.tencent.showticket.bean.CollectStarBean;
import com.tencent.showticket.bean.CollectStarShowBean;
import com.tencent.showticket.bean.DeleteOrderCgiBean;
import com.tencent.showticket.bean.FeedBackCgiBean;
import com.tencent.showticket.bean.GetRewardCgiBean;
import com.tencent.showticket.bean.MakeOrderCgiBean;
import com.tencent.showticket.bean.MyCollectCgiBean;
import com.tencent.showticket.bean.MyTicketBean;
import com.tencent.showticket.bean.MyTicketCgiBean;
import com.tencent.showticket.bean.QQInfoCgiBean;
import com.tencent.showticket.bean.QueryFqbCgiBean;
import com.tencent.showticket.bean.QueryOrderCgiBean;
import com.tencent.showticket.bean.QueryTicketBean;
import com.tencent.showticket.bean.QueryTicketCgiBean;
import com.tencent.showticket.bean.RePayOrderCgiBean;
import com.tencent.showticket.bean.RecommendBean;
import com.tencent.showticket.bean.SearchBean;
import com.tencent.showticket.bean.SearchCgiBean;
import com.tencent.showticket.bean.SendToWeiBoCgiBean;
import com.tencent.showticket.bean.ShowDetailBean;
import com.tencent.showticket.bean.ShowSimpleBean;
import com.tencent.showticket.bean.ShowSimpleUrlBean;
import com.tencent.showticket.bean.StarBean;
import com.tencent.showticket.bean.StarFileBean;
import com.tencent.showticket.bean.StarShowBean;
import com.tencent.showticket.bean.StartBannerBean;
import com.tencent.showticket.bean.TicketBean;
import com.tencent.showticket.bean.TopicActInfoBean;
import com.tencent.showticket.bean.TopicActionBean;
import com.tencent.showticket.bean.TopicDataBean;
import com.tencent.showticket.bean.TopicDramaBean;
import com.tencent.showticket.bean.TopicStarBean;
import com.tencent.showticket.bean.WeekHotBean;
import com.tencent.showticket.utils.BeanStrGetUtils;
import com.tencent.showticket.utils.ComparatorStarShowTime;
import com.tencent.showticket.utils.TypeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析Json的总接口类
 */
public class ParserManager {
    /**
     * Null until initContext runs. parseShowDetail is its only reader, and while it is still null
     * that parser's status lookup throws, which its catch turns into a null result.
     */
    private static Context appContext = null;

    /**
     * 保存应用级Context，解析时用于读取字符串资源
     * 
     * @param context
     *            任意Context，内部取其ApplicationContext
     */
    public static void initContext(Context context) {
        // Storing the application context rather than the argument keeps this static field from
        // holding on to whatever Activity or Service was passed in. Calling again replaces the
        // stored value.
        appContext = context.getApplicationContext();
    }

    /**
     * 解析演出的简要信息json数据
     * 
     * @param result
     *            json结果
     * @return 数据为空时返回null
     */
    public static ShowSimpleUrlBean parseShowSimpleUrl(String result) {
        // Unlike the other parsers, the bean is created before the empty check. A missing
        // "index_begin", "total_num" or "data", or an array entry that is not an object, returns
        // null, as does empty input.
        ShowSimpleUrlBean showSimpleUrlBean = new ShowSimpleUrlBean();
        try {
            if (TextUtils.isEmpty(result)) {
                return null;
            } else {
                JSONObject mainObj = new JSONObject(result);
                showSimpleUrlBean.setIndexBegin(mainObj.getInt("index_begin"));
                showSimpleUrlBean.setTotalNum(mainObj.getInt("total_num"));
                JSONArray jsonArray = mainObj.getJSONArray("data");
                // Entries are appended in array order, so the bean's show list matches the
                // server's order. An empty data array yields a bean with both counts set and no
                // shows.
                for (int i = 0; i < jsonArray.length(); ++i) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    ShowSimpleBean showSimpleBean = new ShowSimpleBean();
                    // The per-item fields use opt getters, so a missing key gives 0 or an empty
                    // string for that field instead of failing the whole parse, unlike the three
                    // top-level keys.
                    showSimpleBean.setCityCode(jsonObject.optInt("tcid"));
                    showSimpleBean.setCityName(jsonObject.optString("tcity"));
                    showSimpleBean.setDate(jsonObject.optString("tdate"));
                    showSimpleBean.setId(jsonObject.optInt("tid"));
                    showSimpleBean.setInfo(jsonObject.optString("tinfo"));
                    showSimpleBean.setName(jsonObject.optString("tname"));
                    showSimpleBean.setHall(jsonObject.optString("tphall"));
                    showSimpleBean.setPic(jsonObject.optString("tpic"));
                    showSimpleBean.setPrd(jsonObject.optInt("tprd"));
                    showSimpleBean.setPrice(jsonObject.optString("tprice"));
                    showSimpleBean.setPtype(jsonObject.optString("tptype"));
                    showSimpleBean.setTypeName(jsonObject.optString("ttypename"));
                    showSimpleBean.setLikeCount(jsonObject.optInt("like_count"));
                    showSimpleUrlBean.addShow(showSimpleBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return showSimpleUrlBean;
    }

    /**
     * 演出
     */
    public static BuyDetailBean parseBuyDetail(String json) {
        // Empty or null input returns null before any bean is built, the same convention most
        // parsers below follow.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        BuyDetailBean buy = new BuyDetailBean();
        try {
            JSONObject obj = new JSONObject(json);
            buy.setCityId(obj.optInt("tcid"));
            buy.setCityName(obj.optString("tcity"));
            buy.setHall(obj.optString("thall"));
            buy.setInfo(obj.optString("tinfo"));
            buy.setShowName(obj.optString("tname"));
            buy.setPic(obj.optString("tpic"));
            buy.setPrd(obj.optInt("tprd"));
            buy.setPrice(obj.optString("tprice"));
            buy.setPrn(obj.optString("tprn"));
            buy.setTime(obj.optString("ttime"));
            buy.setTypeName(obj.optString("ttypename"));
            buy.setTypeId(obj.optString("typeid"));
            buy.setStatus(obj.optString("tstatus"));
            buy.setHallPic(obj.optString("hall_pic"));
            // tickets is read as text and then parsed again. A missing key gives an empty string
            // whose parse throws, so the whole method returns null. The value must be a JSON
            // object, not an array.
            String tickets = obj.optString("tickets");
            JSONObject ticketsObj = new JSONObject(tickets);
            // names() supplies the ticket keys. For an empty tickets object it returns null,
            // length() then throws, and the result is null rather than a bean with no tickets.
            JSONArray jsonArray = ticketsObj.names();

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = ticketsObj.getJSONObject(jsonArray.getString(i));

                TicketBean ticket = new TicketBean();
                // Each ticket keeps the key it was stored under. For example, an entry
                // "a1":{"price":"80"} gives a TicketBean with key a1 and price 80.
                ticket.setKey(jsonArray.optString(i));
                ticket.setShowId(jsonObject.optInt("show_id"));
                ticket.setPrice(jsonObject.optString("price"));
                ticket.setTime(jsonObject.optString("time"));
                ticket.setName(jsonObject.optString("name"));
                buy.addTicket(ticket);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return buy;
    }

    /**
     * 推荐
     */
    public static HashMap parseWeekHotMap(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        // The map is keyed by the top-level JSON names converted to int, and each key holds the
        // list of entries found under that name.
        HashMap<Integer, ArrayList<WeekHotBean>> hashMap = new HashMap<Integer, ArrayList<WeekHotBean>>();
        try {
            JSONObject obj = new JSONObject(json);
            JSONArray array = obj.names();
            for (int i = 0; i < array.length(); i++) {
                ArrayList<WeekHotBean> list = new ArrayList<WeekHotBean>();

                // Every top-level value must be an array of objects. A value of another type
                // throws, and the whole map is discarded.
                JSONArray jsonArray = obj.getJSONArray(array.optString(i));
                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject jsonobj = jsonArray.getJSONObject(j);
                    WeekHotBean bean = new WeekHotBean();
                    bean.setShowId(jsonobj.optInt("show_id"));
                    bean.setPartnerId(jsonobj.optInt("partner_id"));
                    bean.setShowName(jsonobj.optString("show_name"));
                    bean.setCityName(jsonobj.optString("city"));
                    bean.setCityCode(jsonobj.optInt("city_id"));
                    bean.setHallName(jsonobj.optString("hall_name"));
                    bean.setShowTime(jsonobj.optString("show_time"));
                    bean.setPicUrl(jsonobj.optString("pic_url"));
                    bean.setLikeCount(jsonobj.optInt("like_count"));
                    bean.setIsAct(jsonobj.optInt("is_act"));
                    bean.setActUrl(jsonobj.optString("act_url"));
                    bean.setTitle(jsonobj.optString("title"));
                    list.add(bean);
                }
                // optInt converts the string key, so "3" becomes 3. A key that is not a number
                // becomes 0, and two such keys share slot 0, with the later list replacing the
                // earlier one in the HashMap.
                hashMap.put(array.optInt(i), list);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return hashMap;
    }

    /**
     * 明星信息
     */

    public static StarBean parseStar(String json) {

        if (TextUtils.isEmpty(json)) {
            return null;
        }
        StarBean starBean = new StarBean();

        try {
            final JSONObject obj = new JSONObject(json);
            starBean.setStarId(obj.optInt("starid"));
            starBean.setStarName(obj.optString("star_name"));
            starBean.setLikeCount(obj.optInt("like_count"));
            // star_file is optional. A missing key or a blank string skips this block, while a
            // non-blank value must parse as an array of objects with key and value fields.
            String starFileJson = obj.optString("star_file");
            if (!TextUtils.isEmpty(starFileJson.trim())) {
                JSONArray starFileJsonArray = new JSONArray(starFileJson);
                for (int i = 0; i < starFileJsonArray.length(); i++) {
                    final JSONObject jsonStarFileObj = starFileJsonArray.getJSONObject(i);
                    StarFileBean starFile = new StarFileBean();
                    starFile.setKey(jsonStarFileObj.optString("key"));
                    starFile.setValue(jsonStarFileObj.optString("value"));
                    starBean.addStarFile(starFile);
                }
            }
            // Unlike star_file, star_shows is required. A missing key gives an empty string, new
            // JSONObject throws, and the method returns null even though the star fields are
            // already set.
            String starShowJson = obj.optString("star_shows");
            JSONObject jsonShowObj = new JSONObject(starShowJson);
            final JSONArray jsonArrayShow = jsonShowObj.names();
            // Each name in star_shows is a season key whose value is an array of shows. names() is
            // null for an empty object, which also ends in a null result.
            for (int i = 0; i < jsonArrayShow.length(); i++) {
                JSONArray jsonArrayStarShow = jsonShowObj.getJSONArray(jsonArrayShow
                        .optString(i));
                ArrayList<StarShowBean> list = new ArrayList<StarShowBean>();
                for (int j = 0; j < jsonArrayStarShow.length(); j++) {
                    StarShowBean starShowBean = new StarShowBean();
                    JSONObject jsonStarShowObj = jsonArrayStarShow.getJSONObject(j);
                    starShowBean.setShowId(jsonStarShowObj.optInt("show_id"));
                    starShowBean.setPartnerId(jsonStarShowObj.optInt("partner_id"));
                    starShowBean.setCityName(jsonStarShowObj.optString("city_name"));
                    starShowBean.setCityId(jsonStarShowObj.optInt("city_id"));
                    starShowBean.setShowName(jsonStarShowObj.optString("show_name"));
                    starShowBean.setShowTime(jsonStarShowObj.optString("show_time"));
                    starShowBean.setShowStatus(jsonStarShowObj.optString("show_status"));
                    list.add(starShowBean);
                }
                // Each season's list is reordered with ComparatorStarShowTime before it is stored,
                // so callers get that comparator's order rather than the server's.
                Collections.sort(list, new ComparatorStarShowTime());
                // The season key passes through optInt and back to a string, so "07" is stored as
                // "7" and a non-numeric key as "0".
                starBean.putSeason(String.valueOf(jsonArrayShow.optInt(i)), list);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return starBean;
    }

    /**
     * 演出详情
     */
    public static ShowDetailBean parseShowDetail(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        ShowDetailBean showDetailBean = new ShowDetailBean();
        try {
            JSONObject jsonObject = new JSONObject(json);
            showDetailBean.setShowId(jsonObject.optInt("show_id"));
            showDetailBean.setPartnerId(jsonObject.optInt("partner_id"));
            showDetailBean.setShowName(jsonObject.optString("show_name"));
            showDetailBean.setCityName(jsonObject.optString("city"));
            showDetailBean.setCityCode(jsonObject.optInt("city_id"));
            showDetailBean.setHallName(jsonObject.optString("hall_name"));
            showDetailBean.setHallLon(jsonObject.optString("hall_lon"));
            showDetailBean.setHallLat(jsonObject.optString("hall_lat"));
            showDetailBean.setShowTime(jsonObject.optString("show_time"));
            showDetailBean.setStarName(jsonObject.optString("star_name"));
            showDetailBean.setStarId(jsonObject.optInt("star_id"));
            showDetailBean.setStarLogo(jsonObject.optString("star_logo"));
            showDetailBean.setHallPic(jsonObject.optString("hall_pic"));
            showDetailBean.setStarRoundImg(jsonObject.optString("star_round_img"));
            showDetailBean.setShowDesc(jsonObject.optString("show_desc"));
            showDetailBean.setMaxPrice(jsonObject.optInt("max_price"));
            showDetailBean.setMinPrice(jsonObject.optInt("min_price"));
            showDetailBean.setTypeName(jsonObject.optString("type_name"));
            showDetailBean.setTypeId(jsonObject.optInt("type_id"));
            // tstatus arrives as display text and is compared against four string resources, read
            // through appContext, in the order sale, onri, over, absent. The first match sets code
            // "1" to "4". Text that matches none leaves the status unset.
            if (jsonObject.optString("tstatus").equals(appContext.getString(R.string.sale))) {
                showDetailBean.setStatus("1");
            } else if (jsonObject.optString("tstatus").equals(appContext.getString(R.string.onri))) {
                showDetailBean.setStatus("2");
            } else if (jsonObject.optString("tstatus").equals(appContext.getString(R.string.over))) {
                showDetailBean.setStatus("3");
            } else if (jsonObject.optString("tstatus").equals(appContext.getString(R.string.absent))) {
                showDetailBean.setStatus("4");
            }
            showDetailBean.setShowCount(jsonObject.optString("show_count"));
            showDetailBean.setSellType(jsonObject.optString("sell_type"));
            // rcmd is optional. optJSONArray returns null when the key is absent or not an array,
            // and then no recommendations are added.
            JSONArray jsonArray = jsonObject.optJSONArray("rcmd");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonrcmdObj = jsonArray.getJSONObject(i);
                    RecommendBean rcmd = new RecommendBean();
                    rcmd.setPartnerId(jsonrcmdObj.optString("rpartner_id"));
                    rcmd.setShowId(jsonrcmdObj.optString("rshow_id"));
                    rcmd.setShowLogo(jsonrcmdObj.optString("rshow_logo"));
                    showDetailBean.addRecommend(rcmd);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return showDetailBean;
    }

    /**
     * 我的票夹
     */
    public static MyTicketCgiBean parseMyTicketCgi(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        MyTicketCgiBean bean = new MyTicketCgiBean();
        try {
            JSONObject object = new JSONObject(json);
            bean.setRet(object.optString("ret"));
            bean.setSub(object.optString("sub"));
            bean.setMsg(object.optString("msg"));
            // A ret other than "0", such as "1", returns the bean with only ret, sub and msg set,
            // so the ticket list and total stay at their defaults.
            if (!"0".equals(bean.getRet())) {
                return bean;
            }
            // On success, data and its record array are required. If either is missing,
            // getJSONObject or getJSONArray throws, and the method returns null instead of a
            // header-only bean.
            JSONObject o = object.getJSONObject("data");
            bean.setTotal(o.optInt("total"));
            JSONArray jsonArray = o.getJSONArray("record");
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject = jsonArray.getJSONObject(i);
                MyTicketBean dataBean = new MyTicketBean();
                dataBean.setTicketCode(jsonObject.optString("orderid"));
                dataBean.setShowName(jsonObject.optString("showhall"));
                dataBean.setVenueName(jsonObject.optString("flag"));
                dataBean.setSeatInfo(jsonObject.optString("showtime"));
                dataBean.setShowTime(jsonObject.optString("showname"));
                // The numeric fields use optInt, so a missing or non-numeric value becomes 0. The
                // text fields become empty strings.
                dataBean.setQuantity(jsonObject.optInt("paymoney"));
                dataBean.setValidCount(jsonObject.optInt("payticketnum"));
                dataBean.setRefundCount(jsonObject.optInt("ticketprice"));
                dataBean.setStatus(jsonObject.optString("toreward"));
                dataBean.setQrCode(jsonObject.optString("sExt"));
                bean.addTicket(dataBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bean;
    }

    /**
     * 查询票
     */
    public static QueryTicketCgiBean parseQueryTicketCgi(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        QueryTicketCgiBean bean = new QueryTicketCgiBean();
        try {
            JSONObject object = new JSONObject(json);
            bean.setResultCode(object.optString("ret"));
            bean.setSub(object.optString("sub"));
            bean.setMsg(object.optString("msg"));
            if ("0".equals(bean.getResultCode())) {
                JSONObject o = object.getJSONObject("data");
                // The data object is keyed by date string. Each key is stored both on the
                // QueryTicketBean and as the map key, so an entry with stock_num 5 becomes a bean
                // with count 5 under that same key.
                JSONArray jsonArray = o.names();
                // An empty data object makes names() null, and the loop then throws, so the result
                // is null rather than an empty ticket map.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = o.getJSONObject(jsonArray.getString(i));
                    QueryTicketBean ticketBean = new QueryTicketBean();
                    ticketBean.setDate(jsonArray.getString(i));
                    ticketBean.setCount(jsonObject.optInt("stock_num"));
                    ticketBean.setStation(jsonObject.optString("flag"));
                    ticketBean.setIndex(jsonObject.optInt("ticket_price"));
                    bean.putTicket(jsonArray.getString(i), ticketBean);
                }
            } else {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bean;

    }

    /**
     * 创建订单
     */
    public static MakeOrderCgiBean parseMakeOrderCgi(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        MakeOrderCgiBean bean = new MakeOrderCgiBean();
        try {
            JSONObject object = new JSONObject(json);
            // The ret code is kept through setShowId, and the success check below reads it back
            // through getShowId, so those two calls must stay paired.
            bean.setShowId(object.optString("ret"));
            bean.setSub(object.optString("sub"));
            bean.setMsg(object.optString("msg"));
            bean.setPayType(object.optString("umsg"));
            if ("0".equals(bean.getShowId())) {
                // On success the data object is required, and a missing one returns null. All five
                // fields are read with optString, so a numeric value such as iTotalFee 1200 comes
                // through as the text "1200".
                JSONObject o = object.getJSONObject("data");
                bean.setOrderToken(o.optString("sToken"));
                bean.setCount(o.optString("iOrderID"));
                bean.setTotalFee(o.optString("iTotalFee"));
                bean.setPayDesc(o.optString("sPayDesc"));
                bean.setRetUrl(o.optString("sRetURL"));
            } else {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bean;
    }

    /**
     * 活动模块（专题）
     */
    public static TopicDataBean parseTopicData(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        TopicDataBean bean = new TopicDataBean();
        try {
            JSONObject object = new JSONObject(json);
            // Each of the three sections is optional. optJSONArray yields null for a missing key
            // and that section is skipped, so a response with none of them still returns an empty
            // bean.
            final JSONArray dramaJson = object.optJSONArray("drama");
            final JSONArray starlistJson = object.optJSONArray("starlist");
            final JSONArray actzoonJson = object.optJSONArray("actzoon");

            if (dramaJson != null) {
                for (int i = 0; i < dramaJson.length(); i++) {
                    final JSONObject jsonObject = dramaJson.getJSONObject(i);
                    TopicDramaBean dramaBean = new TopicDramaBean();
                    dramaBean.setLinkUrl(jsonObject.optString("link_url"));
                    dramaBean.setName(jsonObject.optString("name"));
                    dramaBean.setPicUrl(jsonObject.optString("pic_url"));
                    dramaBean.setTitle(jsonObject.optString("title"));
                    bean.addDrama(dramaBean);
                }
            }
            if (starlistJson != null) {
                for (int i = 0; i < starlistJson.length(); i++) {
                    final JSONObject jsonObject = starlistJson.getJSONObject(i);
                    // Stars whose show_count is empty, or zero after trimming, are dropped. For
                    // example, " 0 " is skipped while "3" is kept.
                    if (!TextUtils.isEmpty(jsonObject.optString("show_count"))
                            && !jsonObject.optString("show_count").trim().equals("0")) {
                        TopicStarBean starBean = new TopicStarBean();
                        starBean.setStarId(jsonObject.optString("star_id"));
                        starBean.setStarImg(BeanStrGetUtils.formatImageUrl(jsonObject.optString("star_img")));
                        starBean.setStarName(jsonObject.optString("star_name"));
                        starBean.setShowCount(jsonObject.optString("show_count"));
                        bean.addStar(starBean);
                    }
                }
            }
            if (actzoonJson != null) {
                for (int i = 0; i < actzoonJson.length(); i++) {
                    final JSONObject jsonObject = actzoonJson.getJSONObject(i);
                    TopicActionBean actionBean = new TopicActionBean();
                    actionBean.setActId(jsonObject.optString("act_id"));
                    actionBean.setH5Title(jsonObject.optString("h5_title"));
                    actionBean.setH5Url(jsonObject.optString("h5_url"));
                    actionBean.setIsH5(jsonObject.optString("is_h5"));
                    actionBean.setName(jsonObject.optString("name"));
                    actionBean.setPicUrl(jsonObject.optString("pic_url"));
                    actionBean.setShowIds(jsonObject.optString("show_ids"));
                    bean.addAction(actionBean);
                }
            }
            // The return sits inside the try, so a failure in any section falls to the catch and
            // yields null instead of a partly filled bean.
            return bean;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 活动详情
     */
    public static TopicActInfoBean parseTopicActInfo(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        TopicActInfoBean bean = new TopicActInfoBean();
        try {
            JSONObject object = new JSONObject(json);
            bean.setTopDesc(object.optString("top_desc"));
            bean.setTopImg(object.optString("top_img"));

            // shows is required, and a missing key throws and yields null even though top_desc and
            // top_img were already read.
            final JSONArray jsonArray = object.getJSONArray("shows");
            for (int i = 0; i < jsonArray.length(); i++) {
                ShowSimpleBean simpleBean = new ShowSimpleBean();
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                simpleBean.setLikeCount(jsonObject.optInt("like_count"));
                simpleBean.setDate(jsonObject.optString("tdate"));
                // tid and tprd go through Integer.parseInt rather than optInt, so a missing or
                // non-numeric value throws NumberFormatException and the whole result becomes
                // null. For example, "12" parses to 12, but "" fails.
                simpleBean.setId(Integer.parseInt(jsonObject.optString("tid")));
                simpleBean.setName(jsonObject.optString("tname"));
                simpleBean.setHall(jsonObject.optString("tphall"));
                simpleBean.setPic(jsonObject.optString("tpic"));
                simpleBean.setPrd(Integer.parseInt(jsonObject.optString("tprd")));
                simpleBean.setPrice(jsonObject.optString("tprice"));
                simpleBean.setPtype(jsonObject.optString("tptype"));

                bean.addShow(simpleBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bean;
    }

    /**
     * 启动页banner
     */
    public static StartBannerBean parseStartBanner(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        StartBannerBean bean = new StartBannerBean();
        try {
            JSONObject object = new JSONObject(json);
            // Both banner and startup must be arrays. If startup is missing, the banners already
            // parsed are discarded and null is returned.
            JSONArray jsonArrayBanner = object.getJSONArray("banner");
            for (int i = 0; i < jsonArrayBanner.length(); i++) {
                final JSONObject jsonObject = jsonArrayBanner.getJSONObject(i);
                StartBannerBean.BannerBean bannerBean = new StartBannerBean.BannerBean();
                bannerBean.setIsLink(jsonObject.optString("is_link"));
                bannerBean.setLink(jsonObject.optString("link"));
                bannerBean.setName(jsonObject.optString("name"));
                bannerBean.setPicUrl(jsonObject.optString("pic_url"));
                bean.addBanner(bannerBean);
            }
            JSONArray jsonArrayStart = object.getJSONArray("startup");
            for (int i = 0; i < jsonArrayStart.length(); i++) {
                final JSONObject jsonObject = jsonArrayStart.getJSONObject(i);
                StartBannerBean.StartBean startBean = new StartBannerBean.StartBean();
                // begin_time and end_time are kept as raw strings, and no time parsing happens
                // here.
                startBean.setBeginTime(jsonObject.optString("begin_time"));
                startBean.setEndTime(jsonObject.optString("end_time"));
                startBean.setName(jsonObject.optString("name"));
                startBean.setPicUrl(jsonObject.optString("pic_url"));
                bean.addStart(startBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bean;
    }

    /**
     * 名称列表
     */
    public static ArrayList<String> parseNameList(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        ArrayList<String> list = new ArrayList<String>();
        try {
            JSONObject object = new JSONObject(json);
            final JSONArray jsonArray = object.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element must be an object. Its name, or an empty string when missing, is
                // appended, so list positions match array positions.
                list.add(jsonArray.getJSONObject(i).optString("name"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return list;
    }

    /**
     * 搜索CGI请求
     */
    public static SearchCgiBean parseSearchCgi(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        SearchCgiBean bean = new SearchCgiBean();
        try {
            JSONObject object = new JSONObject(json);
            bean.setRet(object.optString("ret"));
            bean.setSub(object.optString("sub"));
            bean.setMsg(object.optString("msg"));
            if ("0".equals(bean.getRet())) {
                final JSONObject jsonObject = object.getJSONObject("data");
                // An sRet that reads as the text null in any letter case means no results. The
                // bean returns with the header only, and the counts and qcWord stay at their
                // defaults.
                if ("NULL".equals(jsonObject.optString("sRet").toUpperCase())) {
                    return bean;
                }
                bean.setTotalCount(jsonObject.optInt("iTotalCount"));
                bean.setCount(jsonObject.optInt("iCount"));
                bean.setQcWord(jsonObject.optString("qcWord"));
                // When sRet is anything other than that marker it must be an array. A missing sRet
                // passes the check above as an empty string and then throws here, giving null.
                JSONArray jsonArray = jsonObject.getJSONArray("sRet");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object2 = jsonArray.getJSONObject(i);
                    SearchBean dataBean = new SearchBean();
                    dataBean.setCityId(object2.optInt("city_id"));
                    dataBean.setCityName(object2.optString("city_name"));
                    dataBean.setHallName(object2.optString("hall_name"));
                    dataBean.setMaxPrice(object2.optString("max_price"));
                    dataBean.setMinPrice(object2.optString("min_price"));
                    dataBean.setPartnerId(object2.optInt("partner_id"));
                    dataBean.setPartnerName(object2.optString("partner_name"));
                    dataBean.setShowId(object2.optInt("show_id"));
                    dataBean.setShowLogo(object2.optString("show_logo"));
                    dataBean.setShowName(object2.optString("show_name"));
                    dataBean.setShowStatus(object2.optString("show_status"));
                    dataBean.setShowTimeBeg(object2.optString("show_time_beg"));
                    dataBean.setShowTimeEnd(object2.optString("show_time_end"));
                    dataBean.setStarName(object2.optString("star_name"));
                    dataBean.setTypeName(object2.optString("type_name"));
                    dataBean.setLikeCount(object2.optInt("like_count"));
                    bean.addResult(dataBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bean;
    }

    /**
     * 查询订单的CGI请求
     */
    public static QueryOrderCgiBean parseQueryOrderCgi(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        QueryOrderCgiBean bean = new QueryOrderCgiBean();
        try {
            JSONObject object = new JSONObject(json);
            bean.setRet(object.optString("ret"));
            bean.setSub(object.optString("sub"));
            bean.setMsg(object.optString("msg"));
            if ("0".equals(bean.getRet())) {
                // All order fields come from the single data object. Money and count fields use
                // optInt, so a value such as 99.5 is truncated to 99 and a missing one becomes 0.
                JSONObject o = object.getJSONObject("data");
                bean.setOrderId(o.optString("orderid"));
                bean.setShowName(o.optString("showname"));
                bean.setTicketNum(o.optInt("payticketnum"));
                bean.setTotalPrice(o.optInt("paymoney"));
                bean.setUserName(o.optString("username"));
                bean.setMobile(o.optString("mobile"));
                bean.setProvince(o.optString("province"));
                bean.setCity(o.optString("city"));
                bean.setDistrict(o.optString("area"));
                bean.setStreet(o.optString("address"));
                bean.setStatus(o.optString("flag"));
                bean.setCreateTime(o.optString("time"));
                bean.setPayTime(o.optString("paydate"));
                bean.setUseTime(o.optString("expressdate"));
                bean.setExpireTime(o.optString("expireddate"));
                bean.setRewardCount(o.optInt("toreward"));
                bean.setRewardReceived(o.optInt("rewarded"));
                bean.setTicketPrice(o.optInt("ticketprice"));
                bean.setExtraTitle(o.optString("expressname"));
                bean.setExtraValue(o.optString("expresscode"));
                bean.setExtInfo(o.optString("sExt"));
            } else {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bean;
    }

    /**
     * 删除订单的CGI请求
     */
    public static DeleteOrderCgiBean parseDeleteOrderCgi(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        DeleteOrderCgiBean bean = new DeleteOrderCgiBean();
        try {
            JSONObject object = new JSONObject(json);
            // Only the header is read. The ret code is stored with setOrderId, so success has to
            // be read back through getOrderId.
            bean.setOrderId(object.optString("ret"));
            bean.setSub(object.optString("sub"));
            bean.setMsg(object.optString("msg"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bean;
    }

    /**
     * 查询qq头像CGI请求
     */
    public static QQInfoCgiBean parseQQInfoCgi(String json) {
        // There is no empty check here. Empty input makes new JSONObject throw, which the catch
        // turns into null, so the outcome matches the parsers that check first.
        QQInfoCgiBean bean = new QQInfoCgiBean();
        try {
            JSONObject object = new JSONObject(json);
            bean.setRet(object.optString("ret"));
            bean.setSub(object.optString("sub"));
            bean.setMsg(object.optString("msg"));
            if ("0".equals(bean.getRet())) {
                // On success the nested info object is required, and only face_url is read from
                // it.
                JSONObject objectData = object.getJSONObject("qq_info");
                bean.setAvatarUrl(objectData.optString("face_url"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bean;
    }

    /**
     * 领取奖励的CGI请求
     */
    public static GetRewardCgiBean parseGetRewardCgi(String json) {
        // Only ret, sub and msg are read, with ret stored through setRetCode, and input that does
        // not parse returns null.
        GetRewardCgiBean bean = new GetRewardCgiBean();
        try {
            JSONObject object = new JSONObject(json);
            bean.setRetCode(object.optString("ret"));
            bean.setSub(object.optString("sub"));
            bean.setMsg(object.optString("msg"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bean;
    }

    /**
     * 地址城市列表
     */
    public static ArrayList<AddressCityBean> parseAddressCityList(String json) {
        // Empty input fails the parse below and returns null, not this empty list. A top-level
        // object with no names makes names() null, which also ends in null.
        ArrayList<AddressCityBean> parseAddressCityList = new ArrayList<AddressCityBean>();
        try {
            JSONObject object = new JSONObject(json);
            JSONArray array = object.names();
            for (int i = 0; i < array.length(); i++) {
                AddressCityBean data = new AddressCityBean();
                // Each top-level value is an array with the name at index 0 and, at index 2, an
                // object of cities keyed by code. Index 1 is not read. If index 2 is missing or
                // not an object, the whole list is discarded.
                JSONArray jsonArray = object.getJSONArray(array.getString(i));

                data.setCellName(jsonArray.getString(0));
                data.setCellCode(array.getString(i));

                JSONObject object2 = jsonArray.getJSONObject(2);

                JSONArray jsonArray2 = object2.names();
                for (int k = 0; k < jsonArray2.length(); k++) {
                    JSONArray jsonArray3 = object2.getJSONArray(jsonArray2.getString(k));
                    PCACell cell = new PCACell();

                    cell.setCode(jsonArray2.getString(k));
                    cell.setName(jsonArray3.getString(0));

                    ArrayList<PCACell> test = new ArrayList<PCACell>();
                    // A city array may stop at two elements. Only when index 2 exists is it read
                    // as an object of areas keyed by code, each an array with its name first. For
                    // example, "1101":["A",x,{"110101":["B"]}] gives city 1101 named A with one
                    // area, 110101 named B.
                    if (jsonArray3.length() > 2) {
                        JSONObject jsonObjectLevelFour = jsonArray3.getJSONObject(2);

                        JSONArray jsonArray4 = jsonObjectLevelFour.names();
                        for (int h = 0; h < jsonArray4.length(); h++) {
                            JSONArray jsonArray5 = jsonObjectLevelFour.getJSONArray(jsonArray4
                                    .getString(h));
                            PCACell cellFour = new PCACell();

                            cellFour.setCode(jsonArray4.getString(h));
                            cellFour.setName(jsonArray5.getString(0));

                            test.add(cellFour);
                        }

                    }
                    // addCell and addChildList are called once per city, in the same order, so the
                    // city at position n and the area list at position n belong together. The
                    // empty list keeps that alignment for cities without areas.
                    data.addCell(cell);
                    data.addChildList(test);
                }
                parseAddressCityList.add(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return parseAddressCityList;
    }

    /**
     * 地址CGI请求
     */
    public static AddressCgiBean parseAddressCgi(String json, String type) {
        AddressCgiBean data;
        try {
            if (!TextUtils.isEmpty(json)) {
                data = new AddressCgiBean();
            } else {
                return null;
            }

            JSONObject object = new JSONObject(json);
            data.setMessage(object.optString("ret"));
            data.setSub(object.optString("sub"));
            data.setMsg(object.optString("msg"));
            // A non-zero ret returns the header only. For type add or del, the record list is not
            // read even on success, so that bean also holds only the header.
            if (!"0".equals(data.getMessage())) {
                return data;
            } else if ("add".equals(type) || "del".equals(type)) {
                return data;
            }
            // For any other type, data and its record array are required, and their absence
            // returns null. total defaults to 0 when missing.
            JSONObject object2 = object.getJSONObject("data");

            data.setTotal(object2.optInt("total"));
            JSONArray jsonArray = object2.getJSONArray("record");

            for (int j = 0; j < jsonArray.length(); j++) {

                JSONObject jsonObject = jsonArray.getJSONObject(j);
                AddressBean dataBean = new AddressBean();

                dataBean.setProvince(jsonObject.optString("address"));
                dataBean.setDistrict(jsonObject.optString("id"));
                dataBean.setStreet(jsonObject.optString("mobile"));
                dataBean.setBuilding(jsonObject.optString("name"));
                dataBean.setFloor(jsonObject.optString("postcode"));
                dataBean.setContact(jsonObject.optString("ppid"));
                dataBean.setPhone(jsonObject.optString("telephone"));

                data.addAddress(dataBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return data;
    }

    /**
     * 提交意见反馈CGI请求
     */
    public static FeedBackCgiBean parseFeedBackCgi(String json) {

        // This is a header-only parse with no empty check. Empty input fails the parse and returns
        // null.
        FeedBackCgiBean data = new FeedBackCgiBean();
        try {

            JSONObject object = new JSONObject(json);
            data.setRetCode(object.optString("ret"));
            data.setSub(object.optString("sub"));
            data.setMsg(object.optString("msg"));

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return data;
    }

    /**
     * 查询fqb的CGI请求
     */
    public static QueryFqbCgiBean parseQueryFqbCgi(String json) {
        // bean starts null, so the empty-input branch below returns null, matching the explicit
        // null returns in other parsers.
        QueryFqbCgiBean bean = null;
        try {
            if (!TextUtils.isEmpty(json)) {
                bean = new QueryFqbCgiBean();
                JSONObject object = new JSONObject(json);
                bean.setMessage(object.optString("ret"));
                bean.setSub(object.optString("sub"));
                bean.setMsg(object.optString("msg"));
                if ("0".equals(bean.getMessage())) {
                    // Success requires data. fqb is kept as text, while gre and vip are read as
                    // ints that default to 0.
                    JSONObject objectData = object.getJSONObject("data");
                    bean.setBalance(objectData.optString("fqb"));
                    bean.setFqbCount(objectData.optInt("gre"));
                    bean.setPageIndex(objectData.optInt("vip"));
                }
            } else {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bean;
    }

    /**
     * 重新支付CGI请求
     */
    public static RePayOrderCgiBean parseRePayOrderCgi(String json) {
        RePayOrderCgiBean bean = null;
        try {
            if (!TextUtils.isEmpty(json)) {
                bean = new RePayOrderCgiBean();
                JSONObject object = new JSONObject(json);
                bean.setRetCode(object.optString("ret"));
                bean.setSub(object.optString("sub"));
                bean.setMsg(object.optString("msg"));
                // umsg is read before the ret check, so it is kept on failure responses as well as
                // on success.
                bean.setRetMsg(object.optString("umsg"));
                if ("0".equals(bean.getRetCode())) {
                    // On success, sPayURL and sRetURL come from the data object, and a missing
                    // data object returns null.
                    JSONObject objectData = object.getJSONObject("data");
                    bean.setPayUrl(objectData.optString("sPayURL"));
                    bean.setToken(objectData.optString("sRetURL"));
                }
            } else {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bean;
    }

    /**
     * 发送微博CGI请求
     */
    public static SendToWeiBoCgiBean parseSendToWeiBoCgi(String json) {
        // bean starts null, so empty input returns null. Otherwise only ret, sub and msg are
        // copied, and nothing else in the response is read.
        SendToWeiBoCgiBean bean = null;
        try {
            if (!TextUtils.isEmpty(json)) {
                bean = new SendToWeiBoCgiBean();
                JSONObject object = new JSONObject(json);
                bean.setResultCode(object.optString("ret"));
                bean.setSub(object.optString("sub"));
                bean.setMsg(object.optString("msg"));
            } else {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bean;
    }

    /**
     * 我的收藏CGI请求
     */
    public static MyCollectCgiBean parseMyCollectCgi(String json, int type) {
        MyCollectCgiBean bean = null;
        try {
            if (!TextUtils.isEmpty(json)) {
                bean = new MyCollectCgiBean();
                JSONObject object = new JSONObject(json);
                bean.setMessage(object.optString("ret"));
                bean.setSub(object.optString("sub"));
                bean.setMsg(object.optString("msg"));
                if (!"0".equals(bean.getMessage())) {
                    return bean;
                } else {
                    // type is stored only on success and selects how data is read: 1 parses shows,
                    // 2 parses stars with their nested shows. Any other value leaves both lists
                    // empty, though data must still be an array.
                    bean.setType(type);
                    JSONArray jsonArray = object.getJSONArray("data");
                    if (1 == type) {
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(j);
                            CollectShowBean dataBean = new CollectShowBean();
                            dataBean.setId(jsonObject.optString("id"));
                            dataBean.setDate(jsonObject.optString("date"));
                            dataBean.setHall(jsonObject.optString("hall"));
                            dataBean.setName(jsonObject.optString("name"));
                            dataBean.setPartId(jsonObject.optString("partid"));
                            dataBean.setStatus(jsonObject.optString("status"));
                            dataBean.setCreateTime(jsonObject.optString("cretime"));
                            bean.addShow(dataBean);
                        }
                    } else if (2 == type) {
                        for (int m = 0; m < jsonArray.length(); m++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(m);
                            CollectStarBean dataBean = new CollectStarBean();
                            dataBean.setCreateTime(jsonObject.optString("cretime"));
                            dataBean.setTime(jsonObject.optString("time"));
                            dataBean.setStarName(jsonObject.optString("star_name"));
                            dataBean.setStarId(jsonObject.optString("star_id"));
                            dataBean.setTotal(jsonObject.optInt("total"));
                            dataBean.setStarPic(jsonObject.optString("star_pic"));
                            // Every star needs a show array. A star without one throws, and the
                            // whole result becomes null.
                            JSONArray jsonArray1 = jsonObject.getJSONArray("show");
                            for (int v = 0; v < jsonArray1.length(); v++) {
                                JSONObject jsonObject1 = jsonArray1.getJSONObject(v);
                                CollectStarShowBean dataBean1 = new CollectStarShowBean();
                                dataBean1.setId(jsonObject1.optString("id"));
                                dataBean1.setName(jsonObject1.optString("name"));
                                dataBean1.setPartId(jsonObject1.optString("partid"));
                                dataBean1.setTime(jsonObject1.optString("time"));
                                dataBean1.setCity(jsonObject1.optString("city"));
                                dataBean.addShow(dataBean1);
                            }
                            bean.addStar(dataBean);
                        }
                    }
                }
            } else {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bean;
    }

    /**
     * 城市列表
     */
    public static ArrayList<CityBean> parseCityList(String json) {
        ArrayList<CityBean> parseCityList = new ArrayList<CityBean>();
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject object = new JSONObject(json);
                JSONArray array = object.names();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject objectSub = object.getJSONObject(array.getString(i));
                    CityBean sub = new CityBean();
                    // The city id comes from the JSON key through getInt, which accepts numeric
                    // text such as "10" but throws for other text and discards the list. name,
                    // pinyin and flag use getString, so each of them is required too.
                    sub.setId(array.getInt(i));
                    sub.setName(objectSub.getString("name"));
                    sub.setPinyin(objectSub.getString("pinyin"));
                    sub.setFlag(objectSub.getString("flag"));
                    parseCityList.add(sub);
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return parseCityList;
    }

    /**
     * 城市下演出类别列表
     */
    public static ArrayList<CityDataBean> parseCityDataList(String json) {
        ArrayList<CityDataBean> parseCityDataList = new ArrayList<CityDataBean>();
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject object = new JSONObject(json);
                JSONArray array = object.names();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject objectSub = object.getJSONObject(array.getString(i));
                    CityDataBean sub = new CityDataBean();
                    // Unlike parseCityList, this uses optInt and optString, so a non-numeric key
                    // gives id 0 and missing fields give 0 or empty strings instead of failing.
                    sub.setCityId(array.optInt(i));
                    sub.setCityName(objectSub.optString("name"));
                    sub.setPinyin(objectSub.optString("pinyin"));
                    sub.setShowCount(objectSub.optInt("show_count"));
                    // types is kept as the raw string from the response, and it is not split or
                    // parsed here.
                    sub.setTypes(objectSub.optString("types"));
                    parseCityDataList.add(sub);
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return parseCityDataList;
    }

    /**
     * 类别列表
     */
    public static void parseTypeList(String json) {

        // The registry is cleared first so types from an earlier call do not survive. Empty input
        // therefore leaves it empty.
        TypeUtils.clearAll();
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject object = new JSONObject(json);
                JSONArray array = object.names();
                for (int i = 0; i < array.length(); i++) {
                    final String name = object.getString(array.getString(i));
                    // Keys are numeric ids and values are names, so {"2":"x"} registers id 2 with
                    // name x. A non-numeric key makes getInt throw, which leads to the catch
                    // below.
                    final int id = array.getInt(i);
                    TypeUtils.register(id, name);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing again on failure drops the entries already registered in this call, so the
            // registry ends up either fully loaded from this response or empty.
            TypeUtils.clearAll();
        }
    }
}
