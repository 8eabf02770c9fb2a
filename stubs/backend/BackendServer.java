/*
 * Runs an HTTP server on the loopback address that answers the app's JSON, HTML and file requests
 * from stubs/backend/data.json plus static in-memory state that every handler instance shares.
 * handle merges the query and the form body into one map and passes it to route, which picks a
 * reply by path; a null reply becomes a 404, and any exception becomes a 500 carrying the
 * exception's text. Unmatched /cgi-bin/ paths go to cgi only when lskey equals the md5 of
 * uin:password from stubs/accounts.txt, except suggest.fcg sent without a uin. start reuses a
 * running server; otherwise it stops the old one, reloads the seeded orders with dates counted
 * from today, and binds a new one, and writeSetting then points the app's hosts at that port.
 * Times are yyyyMMddHHmmss strings compared as text, and a ticket id joins show_id*100+session
 * with a 1-based price index.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the company's backend, which can't be had: a small replacement server on loopback.
 * It serves the image-cache JSON files, the hot keywords, the CGI calls, the update check, push
 * polling and the two reports, plus the placeholder images, all computed from stubs/backend/data.json
 * and state kept in memory (orders, addresses, favourites, feedback, weibo posts, reports).
 * CGI calls are accepted only when uin and key match stubs/accounts.txt (key = md5 hex of uin:password).
 * The pay page is billing: it answers unpaid; only code among the tests sets {@link #paid}. The map
 * SDK's key check (a licence check) always refuses.
 * Run alone: java backend.BackendServer PORT (from the project folder).
 */
public class BackendServer implements HttpHandler
{
    static final String DIR = "stubs/backend/";

    /** Billing stand-in: the pay page answers unpaid. The server never sets this; only tests may. */
    public static volatile boolean paid = false;

    // State kept in memory.
    public static final Map<String, JSONObject> orders = Collections.synchronizedMap(new LinkedHashMap<>());
    public static final Map<String, List<JSONObject>> addresses = Collections.synchronizedMap(new HashMap<>());
    public static final Map<String, JSONArray> favourites = Collections.synchronizedMap(new HashMap<>());
    public static final List<Map<String, String>> feedback = Collections.synchronizedList(new ArrayList<>());
    public static final List<Map<String, String>> weiboPosts = Collections.synchronizedList(new ArrayList<>());
    public static final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<>());
    static final Map<String, Integer> sold = Collections.synchronizedMap(new HashMap<>());
    static int nextId = 1;

    static HttpServer server;
    final JSONObject data;
    final Map<String, String> accounts = new HashMap<>();

    BackendServer() throws Exception
    {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(DIR + "data.json")), StandardCharsets.UTF_8));
        for (String line : Files.readAllLines(Paths.get("stubs/accounts.txt"), StandardCharsets.UTF_8))
        {
            String[] f = line.split("\t");
            if (!line.startsWith("#") && f.length >= 2)
            {
                accounts.put(f[0], md5(f[0] + ":" + f[1]));
            }
        }
    }

    /**
     * Starts on 127.0.0.1:port (0 = any free port) and returns the bound port. One server a
     * process: while it runs, start(0) or start(its port) returns its port (the app reads the
     * setting file once per process).
     */
    public static synchronized int start(int port) throws Exception
    {
        if (server != null && (port == 0 || port == server.getAddress().getPort()))
        {
            return server.getAddress().getPort();
        }
        stop();
        clearOrders();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new BackendServer());
        server.start();
        return server.getAddress().getPort();
    }

    /** Empties the orders, then puts in those data.json holds (dates in days from today), as at a start. */
    public static void clearOrders() throws Exception
    {
        BackendServer b = new BackendServer();
        orders.clear();
        for (JSONObject d : b.list("orders"))
        {
            String at = b.show(d.getInt("show")).getString("at");
            orders.put(d.getString("orderid"), new JSONObject(d.toString()).put("session", day(d.getInt("day"), at))
                    .put("time", day(d.getInt("paid"), at)).put("paydate", day(d.getInt("paid"), at)).put("price", d.getInt("price") * 100));
        }
    }

    /** Writes the setting QQShowTicketConfig.ini into dir (the app's external storage) pointing every host at this server. */
    public static void writeSetting(File dir, int port) throws IOException
    {
        StringBuilder ini = new StringBuilder("[test]\n");
        for (String key : new String[] {"test_cgi", "test_imagecache", "test_html", "test_update", "test_push", "test_report", "test_appreport", "test_map"})
        {
            ini.append(key).append("=127.0.0.1:").append(port).append('\n');
        }
        dir.mkdirs();
        Files.write(new File(dir, "QQShowTicketConfig.ini").toPath(), ini.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static synchronized void stop()
    {
        if (server != null)
        {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws Exception
    {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend on 127.0.0.1:" + port);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException
    {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try
        {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = form(ex.getRequestURI().getRawQuery());
            q.putAll(form(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
            String host = "http://" + ex.getRequestHeaders().getFirst("Host");
            Object reply = route(path, q, host);
            if (reply instanceof byte[])
            {
                type = path.endsWith(".png") ? "image/png" : path.endsWith(".apk") ? "application/vnd.android.package-archive" : "text/html; charset=utf-8";
                body = (byte[]) reply;
            }
            else if (reply == null)
            {
                code = 404;
                body = "not found".getBytes(StandardCharsets.UTF_8);
                type = "text/plain";
            }
            else
            {
                body = reply.toString().getBytes(StandardCharsets.UTF_8);
            }
        }
        catch (Exception e)
        {
            code = 500;
            type = "text/plain";
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody())
        {
            os.write(body);
        }
    }

    Object route(String path, Map<String, String> q, String host) throws Exception
    {
        Matcher m;
        if (path.startsWith("/img/") && path.endsWith(".png"))
        {
            Path file = Paths.get(DIR + path.substring(5));
            return file.getFileName().toString().equals(path.substring(5)) && Files.exists(file) ? Files.readAllBytes(file) : null;
        }
        if (path.equals("/apk/QQShowTicket_" + data.getJSONObject("version").getString("verName") + ".apk"))
        {
            // The package update() advertises: this app's name and a new version, not signed as the app.
            return Files.readAllBytes(Paths.get(DIR + "QQShowTicket.apk"));
        }
        if (path.equals("/piao/data/app/jingdian/data/type/all_cities.json"))
        {
            return allCities();
        }
        if (path.equals("/piao/data/app/yanchu/data/type/data_city.json"))
        {
            // Two parsers read two lines: line 0 the cities, line 2 the show types.
            return cityData() + "\n\n" + data.getJSONObject("types");
        }
        if ((m = match("/piao/data/app/yanchu/data/type/data_(\\d+)_(\\d+)_(\\d+)\\.json", path)) != null)
        {
            return showPage(num(m, 1), num(m, 2), num(m, 3), host);
        }
        if ((m = match("/piao/data/app/yanchu/data/detail/(\\d+)/detail_(\\d+)_(\\d+)\\.json", path)) != null)
        {
            return buyDetail(show(num(m, 2), num(m, 3)), num(m, 1), host);
        }
        if ((m = match("/piao/data/app/yanchu/data/app/detail/(\\d+)/appdetail_(\\d+)_(\\d+)\\.json", path)) != null)
        {
            return showDetail(show(num(m, 2), num(m, 3)), num(m, 1), host);
        }
        if ((m = match("/piao/data/app/yanchu/data/app/star/(\\d+)/star_(\\d+)\\.json", path)) != null)
        {
            return star(num(m, 2), num(m, 1));
        }
        if ((m = match("/piao/data/app/yanchu/data/app/actlist/(\\d+)/act_(\\d+)\\.json", path)) != null)
        {
            return act(num(m, 2), num(m, 1), host);
        }
        switch (path)
        {
            case "/piao/data/app/yanchu/data/app/rcmd/week_hot.json":
                return weekHot(host);
            case "/piao/data/app/yanchu/data/app/starlist/star_list.json":
                return starList(host);
            case "/piao/data/app/yanchu/data/app/rcmd/start_baner.json":
                return startBanner(host);
            case "/soso/hotkeywords.json":
                JSONArray words = new JSONArray();
                for (int i = 0; i < data.getJSONArray("hotwords").length(); i++)
                {
                    words.put(new JSONObject().put("name", data.getJSONArray("hotwords").getString(i)));
                }
                return new JSONObject().put("data", words);
            case "/cgi-bin/yanchu/app/qrytickets.fcg":
                return queryTickets(q.get("ids"));
            case "/cgi-bin/yanchu/soso/app_soso_search.fcg":
                return search(q, host);
            case "/cgi-bin/yanchu/favor/get_favor.fcg":
                return favour(q, host);
            case "/public/upapp.php":
                return update(q, host);
            case "/cgi-bin/message_puller.fcg":
                return push(q);
            case "/cgi-bin/app/devup.fcg":
            case "/cgi-bin/http_quality_report.fcg":
                q.put("report", path);
                reports.add(q);
                return new JSONObject().put("ret", 0);
            case "/mkey/index.php/mkey/check":
                // The map SDK's key check is a licence check: this stand-in always refuses.
                return new JSONObject().put("info", new JSONObject().put("error", 1));
            case "/pay/tenpay.html":
                return payPage(q);
            case "/pay/return.html":
                JSONObject order = orders.get(q.getOrDefault("order", ""));
                return page("支付结果", order == null ? "订单不存在" : "订单 " + order.getString("orderid") + " 已支付 " + order.getString("paydate"));
        }
        if ((m = match("/page/(drama|acts)_(\\d+)\\.html", path)) != null)
        {
            return showsPage(m.group(1), num(m, 2));
        }
        if (path.startsWith("/cgi-bin/"))
        {
            String uin = q.getOrDefault("uin", "");
            // Feedback may come from a user not signed in; every other call needs a matching key.
            boolean anonymous = path.endsWith("/suggest.fcg") && uin.isEmpty();
            if (!anonymous && (uin.isEmpty() || !md5Key(uin).equals(q.getOrDefault("lskey", ""))))
            {
                return envelope(-100, "登录态失效，请重新登录");
            }
            return cgi(path, uin, q, host);
        }
        return null;
    }

    Object cgi(String path, String uin, Map<String, String> q, String host) throws Exception
    {
        switch (path)
        {
            case "/cgi-bin/yanchu/app/myorders.fcg":
                JSONArray record = new JSONArray();
                for (JSONObject o : userOrders(uin))
                {
                    record.put(orderView(o));
                }
                return envelope(0, "").put("data", new JSONObject().put("total", record.length()).put("record", record));
            case "/cgi-bin/yanchu/app/makeorder.fcg":
                return makeOrder(uin, q, host);
            case "/cgi-bin/yanchu/app/qryorder.fcg":
                JSONObject order = userOrder(uin, q.get("orderid"));
                return order == null ? envelope(-2, "订单不存在") : envelope(0, "").put("data", orderView(order));
            case "/cgi-bin/yanchu/app/delorder.fcg":
                order = userOrder(uin, q.get("orderid"));
                if (order == null || "2".equals(orderView(order).getString("flag")))
                {
                    return envelope(-2, "订单不能删除");
                }
                orders.remove(order.getString("orderid"));
                return envelope(0, "");
            case "/cgi-bin/yanchu/app/repayorder.fcg":
                order = userOrder(uin, q.get("orderid"));
                if (order == null || !"1".equals(orderView(order).getString("flag")))
                {
                    return envelope(-2, "订单无需支付");
                }
                String id = order.getString("orderid");
                return envelope(0, "").put("data", new JSONObject()
                        .put("sPayURL", host + "/pay/tenpay.html?order=" + id + "&token=" + order.getString("token"))
                        .put("sRetURL", host + "/pay/return.html?order=" + id));
            case "/cgi-bin/yanchu/app/getreward.fcg":
                order = userOrder(uin, q.get("orderid"));
                if (order == null)
                {
                    return envelope(-2, "订单不存在");
                }
                JSONObject view = orderView(order);
                if (!"4".equals(view.getString("flag")) || view.getInt("toreward") <= 0 || view.getInt("rewarded") != 0)
                {
                    return envelope(-3, "不能领奖");
                }
                order.put("rewarded", 1);
                return envelope(0, "");
            case "/cgi-bin/yanchu/app/qryfqb.fcg":
                JSONObject member = data.getJSONObject("members").optJSONObject(uin);
                int gre = member == null ? 0 : member.optInt("gre");
                long total = Long.parseLong(q.getOrDefault("totalfee", "0"));
                return envelope(0, "").put("data", new JSONObject()
                        .put("fqb", yuan(gre == 1 ? total * member.optInt("fqb_percent") / 100 : 0)).put("gre", gre)
                        .put("vip", member == null ? 0 : member.optInt("vip")));
            case "/cgi-bin/dianying/mb_app_api/qq_info.fcg":
                return envelope(0, "").put("qq_info", new JSONObject().put("face_url", host + "/img/face.png"));
            case "/cgi-bin/yanchu/app/suggest.fcg":
                if (q.getOrDefault("content", "").trim().isEmpty())
                {
                    return envelope(-2, "内容为空");
                }
                feedback.add(q);
                return envelope(0, "");
            case "/cgi-bin/yanchu/app/weiboadd.fcg":
                if (q.getOrDefault("text", "").trim().isEmpty())
                {
                    return envelope(-2, "内容为空");
                }
                weiboPosts.add(q);
                return envelope(0, "");
            case "/cgi-bin/yanchu/app/delivery.fcg":
                return delivery(uin, q);
        }
        return null;
    }

    // ---- image-cache files ----

    JSONObject allCities() throws Exception
    {
        JSONObject out = new JSONObject();
        for (JSONObject c : list("cities"))
        {
            out.put(c.getString("id"), new JSONObject().put("name", c.getString("name"))
                    .put("pinyin", c.getString("pinyin")).put("flag", c.getString("flag")));
        }
        return out;
    }

    JSONObject cityData() throws Exception
    {
        JSONObject out = new JSONObject();
        for (JSONObject c : list("cities"))
        {
            StringBuilder types = new StringBuilder();
            int count = 0;
            for (JSONObject s : list("shows"))
            {
                if (cityOf(s).getInt("id") == c.getInt("id"))
                {
                    count++;
                    if (!("," + types + ",").contains("," + s.getInt("type") + ","))
                    {
                        types.append(types.length() > 0 ? "," : "").append(s.getInt("type"));
                    }
                }
            }
            out.put(c.getString("id"), new JSONObject().put("name", c.getString("name")).put("pinyin", c.getString("pinyin"))
                    .put("show_count", count).put("types", types.toString()));
        }
        return out;
    }

    /** data_{city}_{type}_{page}.json: 100 shows a page, type 0 = all. */
    JSONObject showPage(int city, int type, int page, String host) throws Exception
    {
        JSONArray all = new JSONArray();
        for (JSONObject s : list("shows"))
        {
            if (cityOf(s).getInt("id") == city && (type == 0 || s.getInt("type") == type))
            {
                JSONObject h = hallOf(s);
                StringBuilder dates = new StringBuilder();
                for (String t : sessions(s))
                {
                    dates.append(dates.length() > 0 ? "," : "").append(t, 0, 4).append('-').append(t, 4, 6)
                            .append('-').append(t, 6, 8).append(' ').append(t, 8, 10).append(':').append(t, 10, 12);
                }
                all.put(new JSONObject().put("tcid", city).put("tcity", cityOf(s).getString("name"))
                        .put("tdate", dates.toString()).put("tid", s.getInt("show_id")).put("tinfo", s.getString("desc"))
                        .put("tname", s.getString("name")).put("tphall", h.getString("name"))
                        .put("tpic", img(host, s.getString("pic"))).put("tprd", s.getInt("partner_id"))
                        .put("tprice", priceRange(s)).put("tptype", String.valueOf(s.getInt("type")))
                        .put("ttypename", typeName(s)).put("like_count", s.getInt("like_count")));
            }
        }
        JSONArray rows = new JSONArray();
        for (int i = page * 100; i < all.length() && i < page * 100 + 100; i++)
        {
            rows.put(all.get(i));
        }
        return new JSONObject().put("index_begin", page * 100).put("total_num", all.length()).put("data", rows);
    }

    JSONObject buyDetail(JSONObject s, int bucket, String host) throws Exception
    {
        if (s == null || s.getInt("show_id") % 100 != bucket)
        {
            return null;
        }
        JSONObject tickets = new JSONObject();
        List<String> times = sessions(s);
        JSONArray prices = s.getJSONArray("prices");
        for (int i = 0; i < times.size(); i++)
        {
            for (int j = 0; j < prices.length(); j++)
            {
                tickets.put(ticketKey(s, i, j), new JSONObject().put("show_id", s.getInt("show_id"))
                        .put("price", String.valueOf(prices.getInt(j))).put("time", times.get(i))
                        .put("name", status(left(s, ticketKey(s, i, j).replace('_', ',')) > 0 ? "ticket" : "sold")));
            }
        }
        JSONObject h = hallOf(s);
        // ttime is the page's title as shown: the first and last session dates.
        String first = times.get(0).replaceAll("(\\d{4})(\\d\\d)(\\d\\d).*", "$1-$2-$3");
        String last = times.get(times.size() - 1).replaceAll("(\\d{4})(\\d\\d)(\\d\\d).*", "$1-$2-$3");
        return new JSONObject().put("tcid", h.getInt("city")).put("tcity", cityOf(s).getString("name"))
                .put("thall", h.getString("name")).put("tinfo", s.getString("desc")).put("tname", s.getString("name"))
                .put("tpic", img(host, s.getString("pic"))).put("tprd", s.getInt("partner_id"))
                .put("tprice", priceRange(s)).put("tprn", s.getInt("partner_id")).put("ttime", first.equals(last) ? first : first + "至" + last)
                .put("ttypename", typeName(s)).put("typeid", String.valueOf(s.getInt("type")))
                .put("tstatus", showStatus(s)).put("hall_pic", img(host, h.getString("pic"))).put("tickets", tickets);
    }

    JSONObject showDetail(JSONObject s, int bucket, String host) throws Exception
    {
        if (s == null || s.getInt("show_id") % 100 != bucket)
        {
            return null;
        }
        JSONObject h = hallOf(s);
        JSONObject st = star(s.getInt("star"));
        JSONArray prices = s.getJSONArray("prices");
        JSONArray rcmd = new JSONArray();
        for (JSONObject o : list("shows"))
        {
            if (o != s && o.getInt("type") == s.getInt("type"))
            {
                rcmd.put(new JSONObject().put("rshow_id", o.getInt("show_id")).put("rpartner_id", o.getInt("partner_id"))
                        .put("rshow_logo", img(host, o.getString("pic"))));
            }
        }
        return new JSONObject().put("show_id", s.getInt("show_id")).put("partner_id", s.getInt("partner_id"))
                .put("show_name", s.getString("name")).put("city", cityOf(s).getString("name"))
                .put("city_id", h.getInt("city")).put("hall_name", h.getString("name"))
                .put("hall_lon", h.getString("lon")).put("hall_lat", h.getString("lat"))
                .put("show_time", String.join(",", sessions(s))).put("star_id", st == null ? -1 : st.getInt("id"))
                .put("star_name", st == null ? "" : st.getString("name"))
                .put("star_logo", img(host, s.getString("pic"))).put("hall_pic", img(host, h.getString("pic")))
                .put("star_round_img", st == null ? "" : img(host, st.getString("img")))
                .put("show_desc", s.getString("desc")).put("min_price", prices.getInt(0))
                .put("max_price", prices.getInt(prices.length() - 1)).put("type_name", typeName(s))
                .put("type_id", s.getInt("type")).put("tstatus", showStatus(s)).put("sell_type", s.getInt("sell_type"))
                .put("show_count", st == null ? "0" : String.valueOf(showsOf(st.getInt("id")).size())).put("rcmd", rcmd);
    }

    /** week_hot.json: the hot shows, each under its city's name, or its city's week_group (the app's 其他城市). */
    JSONObject weekHot(String host) throws Exception
    {
        JSONArray items = new JSONArray();
        for (JSONObject s : list("shows"))
        {
            if (s.getBoolean("hot"))
            {
                items.put(new JSONObject().put("show_id", s.getInt("show_id")).put("partner_id", s.getInt("partner_id"))
                        .put("show_name", s.getString("name")).put("city", cityOf(s).optString("week_group", cityOf(s).getString("name")))
                        .put("city_id", cityOf(s).getInt("id")).put("hall_name", hallOf(s).getString("name"))
                        .put("show_time", sessions(s).get(0)).put("pic_url", img(host, s.getString("pic")))
                        .put("like_count", s.getInt("like_count")).put("is_act", 0).put("act_url", "").put("title", ""));
            }
        }
        return new JSONObject().put(String.valueOf(Calendar.getInstance().get(Calendar.WEEK_OF_YEAR)), items);
    }

    JSONObject star(int id, int bucket) throws Exception
    {
        JSONObject st = star(id);
        if (st == null || id % 100 != bucket)
        {
            return null;
        }
        JSONObject groups = new JSONObject();
        for (JSONObject s : showsOf(id))
        {
            String time = sessions(s).get(0);
            String month = time.substring(0, 6);
            if (!groups.has(month))
            {
                groups.put(month, new JSONArray());
            }
            groups.getJSONArray(month).put(new JSONObject().put("show_id", s.getInt("show_id"))
                    .put("partner_id", s.getInt("partner_id")).put("city_name", cityOf(s).getString("name"))
                    .put("city_id", cityOf(s).getInt("id")).put("show_name", s.getString("name"))
                    .put("show_time", time).put("show_status", "1"));
        }
        return new JSONObject().put("starid", id).put("star_name", st.getString("name"))
                .put("like_count", st.getInt("like_count")).put("star_file", st.getJSONArray("file")).put("star_shows", groups);
    }

    JSONObject starList(String host) throws Exception
    {
        JSONArray drama = new JSONArray();
        for (JSONObject d : list("drama"))
        {
            drama.put(new JSONObject().put("name", d.getString("name")).put("title", d.getString("title"))
                    .put("pic_url", img(host, d.getString("pic"))).put("link_url", host + "/page/drama_" + d.getInt("id") + ".html"));
        }
        JSONArray stars = new JSONArray();
        for (JSONObject st : list("stars"))
        {
            stars.put(new JSONObject().put("star_id", String.valueOf(st.getInt("id"))).put("star_name", st.getString("name"))
                    .put("star_img", img(host, st.getString("img"))).put("show_count", String.valueOf(showsOf(st.getInt("id")).size())));
        }
        JSONArray acts = new JSONArray();
        for (JSONObject a : list("acts"))
        {
            acts.put(new JSONObject().put("act_id", String.valueOf(a.getInt("id"))).put("name", a.getString("name"))
                    .put("h5_title", a.getString("name")).put("h5_url", host + "/page/acts_" + a.getInt("id") + ".html").put("is_h5", a.getString("h5"))
                    .put("pic_url", img(host, a.getString("pic"))).put("show_ids", a.getJSONArray("shows").join(",")));
        }
        return new JSONObject().put("drama", drama).put("starlist", stars).put("actzoon", acts);
    }

    JSONObject act(int id, int bucket, String host) throws Exception
    {
        for (JSONObject a : list("acts"))
        {
            if (a.getInt("id") == id && id % 100 == bucket)
            {
                JSONArray shows = new JSONArray();
                for (int i = 0; i < a.getJSONArray("shows").length(); i++)
                {
                    JSONObject s = show(a.getJSONArray("shows").getInt(i));
                    shows.put(new JSONObject().put("like_count", s.getInt("like_count"))
                            .put("tdate", sessions(s).get(0)).put("tid", String.valueOf(s.getInt("show_id")))
                            .put("tname", s.getString("name")).put("tphall", hallOf(s).getString("name"))
                            .put("tpic", img(host, s.getString("pic"))).put("tprd", String.valueOf(s.getInt("partner_id")))
                            .put("tprice", priceRange(s)).put("tptype", typeName(s)));
                }
                return new JSONObject().put("top_desc", a.getString("desc")).put("top_img", img(host, a.getString("pic")))
                        .put("shows", shows);
            }
        }
        return null;
    }

    JSONObject startBanner(String host) throws Exception
    {
        JSONObject b = data.getJSONObject("banner");
        JSONObject s = data.getJSONObject("startup");
        return new JSONObject()
                .put("banner", new JSONArray().put(new JSONObject().put("name", b.getString("name"))
                        .put("pic_url", img(host, b.getString("pic"))).put("is_link", "1")
                        .put("link", "qqtickethttp://" + host.substring(7) + "/page/drama_" + b.getInt("drama") + ".html")))
                .put("startup", new JSONArray().put(new JSONObject().put("name", s.getString("name"))
                        .put("pic_url", img(host, s.getString("pic")))
                        .put("begin_time", day(s.getInt("from"), "00:00")).put("end_time", day(s.getInt("to"), "23:59"))));
    }

    // ---- CGI ----

    JSONObject queryTickets(String ids) throws Exception
    {
        JSONObject out = new JSONObject();
        for (String id : ids == null ? new String[0] : ids.split("\\|"))
        {
            String[] p = id.split(",");
            JSONObject s = p.length == 2 ? show(Integer.parseInt(p[0]) / 100) : null;
            if (s != null)
            {
                int price = s.getJSONArray("prices").optInt(Integer.parseInt(p[1]) - 1, -1);
                int left = left(s, id);
                if (price > 0)
                {
                    out.put(id, new JSONObject().put("stock_num", left).put("flag", left > 0 ? "1" : "2").put("ticket_price", price * 100));
                }
            }
        }
        return envelope(0, "").put("data", out);
    }

    synchronized JSONObject makeOrder(String uin, Map<String, String> q, String host) throws Exception
    {
        String[] ids = q.getOrDefault("ticketsid", "").split("\\|");
        String[] p = ids[0].split(",");
        int num = Integer.parseInt(q.getOrDefault("ticketnum", "0"));
        JSONObject s = p.length == 2 ? show(Integer.parseInt(p[0]) / 100) : null;
        if (s == null || num <= 0 || q.getOrDefault("mobile", "").isEmpty() || q.getOrDefault("address", "").isEmpty())
        {
            return envelope(-2, "订单信息不全");
        }
        int session = Integer.parseInt(p[0]) % 100 - 1;
        int price = s.getJSONArray("prices").getInt(Integer.parseInt(p[1]) - 1);
        if (left(s, ids[0]) < num)
        {
            return envelope(-3, "余票不足");
        }
        sold.merge(ids[0], num, Integer::sum);
        String id = String.valueOf(20000 + nextId++);
        JSONObject order = new JSONObject().put("orderid", id).put("uin", uin).put("show", s.getInt("show_id"))
                .put("session", sessions(s).get(session)).put("ticket", ids[0]).put("num", num).put("price", price * 100)
                .put("token", md5(id + uin).substring(0, 16)).put("time", now())
                .put("username", q.getOrDefault("username", "")).put("mobile", q.get("mobile"))
                .put("province", q.getOrDefault("province", "")).put("city", q.getOrDefault("city", ""))
                .put("area", q.getOrDefault("area", "")).put("address", q.get("address"))
                .put("note", q.getOrDefault("note", "")).put("rewarded", 0).put("paydate", "");
        orders.put(id, order);
        return envelope(0, "").put("data", new JSONObject().put("sToken", order.getString("token"))
                .put("iOrderID", id).put("iTotalFee", num * price * 100).put("sPayDesc", s.getString("name"))
                .put("sRetURL", host + "/pay/return.html?order=" + id));
    }

    /** The order as the app reads it; flag -1 expired, 1 unpaid, 2 paid, 4 done (show over). */
    JSONObject orderView(JSONObject o) throws Exception
    {
        JSONObject s = show(o.getInt("show"));
        String flag;
        if (o.getString("paydate").isEmpty())
        {
            flag = expires(o).compareTo(now()) < 0 ? "-1" : "1";
        }
        else
        {
            flag = o.getString("session").compareTo(now()) < 0 ? "4" : "2";
        }
        int num = o.getInt("num");
        return new JSONObject().put("orderid", o.getString("orderid")).put("showname", s.getString("name"))
                .put("showhall", hallOf(s).getString("name")).put("showtime", o.getString("session"))
                .put("flag", flag).put("payticketnum", num).put("ticketprice", o.getInt("price"))
                .put("paymoney", num * o.getInt("price")).put("toreward", s.optInt("reward") * num)
                .put("rewarded", o.getInt("rewarded")).put("sExt", "GRE=0&VIP=0")
                .put("username", o.getString("username")).put("mobile", o.getString("mobile"))
                .put("province", o.getString("province")).put("city", o.getString("city"))
                .put("area", o.getString("area")).put("address", o.getString("address"))
                .put("time", o.getString("time")).put("paydate", o.getString("paydate"))
                .put("expireddate", expires(o)).put("expressdate", "").put("expressname", "").put("expresscode", "");
    }

    JSONObject search(Map<String, String> q, String host) throws Exception
    {
        String word = q.getOrDefault("keyword", "").trim();
        int city = Integer.parseInt(q.getOrDefault("cityid", "0"));
        int page = Math.max(1, Integer.parseInt(q.getOrDefault("page", "1")));
        int size = Math.max(1, Integer.parseInt(q.getOrDefault("pagesize", "10")));
        JSONArray found = new JSONArray();
        for (JSONObject s : list("shows"))
        {
            JSONObject st = star(s.getInt("star"));
            String text = s.getString("name") + " " + hallOf(s).getString("name") + " " + typeName(s) + " "
                    + (st == null ? "" : st.getString("name"));
            if (!word.isEmpty() && text.contains(word) && (city == 0 || cityOf(s).getInt("id") == city))
            {
                JSONArray prices = s.getJSONArray("prices");
                List<String> times = sessions(s);
                found.put(new JSONObject().put("city_id", cityOf(s).getInt("id")).put("city_name", cityOf(s).getString("name"))
                        .put("hall_name", hallOf(s).getString("name")).put("min_price", String.valueOf(prices.getInt(0)))
                        .put("max_price", String.valueOf(prices.getInt(prices.length() - 1)))
                        .put("partner_id", s.getInt("partner_id")).put("partner_name", "")
                        .put("show_id", s.getInt("show_id")).put("show_logo", img(host, s.getString("pic")))
                        .put("show_name", s.getString("name")).put("show_status", "1")
                        .put("show_time_beg", times.get(0)).put("show_time_end", times.get(times.size() - 1))
                        .put("star_name", st == null ? "" : st.getString("name")).put("type_name", typeName(s))
                        .put("like_count", s.getInt("like_count")));
            }
        }
        JSONArray rows = new JSONArray();
        for (int i = (page - 1) * size; i < found.length() && i < page * size; i++)
        {
            rows.put(found.get(i));
        }
        return envelope(0, "").put("data", new JSONObject().put("sRet", rows.length() == 0 ? "NULL" : rows)
                .put("iTotalCount", found.length()).put("iCount", rows.length()).put("qcWord", word));
    }

    /** Favourites per user (uin, else uuid): the first launch gets the stored list back, later ones store theirs. */
    JSONObject favour(Map<String, String> q, String host) throws Exception
    {
        int type = Integer.parseInt(q.getOrDefault("type", "1"));
        String who = q.getOrDefault("uin", "").isEmpty() ? q.getOrDefault("uuid", "") : q.get("uin");
        String key = type + ":" + who;
        String ids = q.getOrDefault("ids", "");
        if (!"1".equals(q.get("firstflag")) || !favourites.containsKey(key))
        {
            JSONArray old = favourites.getOrDefault(key, new JSONArray());
            JSONArray list = new JSONArray();
            for (String id : ids.isEmpty() ? new String[0] : ids.split(","))
            {
                JSONObject item = type == 1 ? favShow(id) : favStar(id, host);
                for (int i = 0; item != null && i < old.length(); i++)
                {
                    if (old.getJSONObject(i).getString("key").equals(id))
                    {
                        item.put("cretime", old.getJSONObject(i).getString("cretime"));
                    }
                }
                if (item != null)
                {
                    list.put(item.put("key", id));
                }
            }
            favourites.put(key, list);
        }
        return envelope(0, "").put("data", favourites.get(key));
    }

    JSONObject favShow(String id) throws Exception
    {
        String[] p = id.split("_");
        JSONObject s = p.length == 2 ? show(Integer.parseInt(p[0]), Integer.parseInt(p[1])) : null;
        if (s == null)
        {
            return null;
        }
        List<String> times = sessions(s);
        return new JSONObject().put("id", String.valueOf(s.getInt("show_id"))).put("partid", String.valueOf(s.getInt("partner_id")))
                .put("name", s.getString("name")).put("hall", hallOf(s).getString("name")).put("date", times.get(0))
                .put("status", times.get(times.size() - 1).compareTo(now()) < 0 ? "4" : "1").put("cretime", now());
    }

    JSONObject favStar(String id, String host) throws Exception
    {
        JSONObject st = star(Integer.parseInt(id));
        if (st == null)
        {
            return null;
        }
        JSONArray shows = new JSONArray();
        for (JSONObject s : showsOf(st.getInt("id")))
        {
            shows.put(new JSONObject().put("id", String.valueOf(s.getInt("show_id"))).put("partid", String.valueOf(s.getInt("partner_id")))
                    .put("name", s.getString("name")).put("time", sessions(s).get(0)).put("city", cityOf(s).getString("name")));
        }
        return new JSONObject().put("star_id", id).put("star_name", st.getString("name")).put("star_pic", img(host, st.getString("img")))
                .put("total", shows.length()).put("time", shows.length() > 0 ? shows.getJSONObject(0).getString("time") : "")
                .put("show", shows).put("cretime", now());
    }

    synchronized JSONObject delivery(String uin, Map<String, String> q) throws Exception
    {
        List<JSONObject> book = addresses.computeIfAbsent(uin, k -> new ArrayList<>());
        String op = q.getOrDefault("op", "get");
        if (op.equals("add"))
        {
            if (q.getOrDefault("name", "").isEmpty() || !q.getOrDefault("mobile", "").matches("\\d{11}")
                    || q.getOrDefault("address", "").isEmpty())
            {
                return envelope(-2, "地址信息不全");
            }
            book.add(0, new JSONObject().put("id", String.valueOf(nextId++)).put("name", q.get("name"))
                    .put("mobile", q.get("mobile")).put("postcode", q.getOrDefault("zipcode", ""))
                    .put("ppid", q.getOrDefault("area", "")).put("telephone", q.getOrDefault("telephone", ""))
                    .put("address", q.get("address")));
            return envelope(0, "");
        }
        if (op.equals("del"))
        {
            for (JSONObject a : book)
            {
                if (a.getString("id").equals(q.get("id")))
                {
                    book.remove(a);
                    return envelope(0, "");
                }
            }
            return envelope(-2, "地址不存在");
        }
        return envelope(0, "").put("data", new JSONObject().put("total", book.size()).put("record", new JSONArray(book)));
    }

    // ---- update, push, pay ----

    JSONObject update(Map<String, String> q, String host) throws Exception
    {
        JSONObject v = data.getJSONObject("version");
        if (!"51".equals(q.get("appType")) || !newer(v.getString("verName"), q.getOrDefault("verName", "")))
        {
            return new JSONObject().put("forceUpgrade", false);
        }
        return new JSONObject().put("forceUpgrade", v.getBoolean("force")).put("verName", v.getString("verName"))
                .put("intro", v.getString("intro")).put("apkURL", host + "/apk/QQShowTicket_" + v.getString("verName") + ".apk");
    }

    JSONObject push(Map<String, String> q) throws Exception
    {
        String sign = md5(q.getOrDefault("deviceId", "") + q.getOrDefault("ts", "") + "YOUR_SIGN_SALT");
        if (!"51".equals(q.get("appId")) || !sign.equalsIgnoreCase(q.getOrDefault("sign", "")))
        {
            return new JSONObject().put("ret", "-1");
        }
        JSONArray msgs = new JSONArray();
        Base64.Encoder b64 = Base64.getEncoder();
        for (JSONObject p : list("push"))
        {
            if (day(p.getInt("to"), "23:59").compareTo(now()) >= 0)
            {
                JSONObject s = show(p.getInt("show"));
                JSONObject content = new JSONObject().put("dest", p.getInt("dest")).put("contentTitle", p.getString("title"))
                        .put("contentText", p.getString("text")).put("showId", s.getInt("show_id"))
                        .put("partnerId", s.getInt("partner_id")).put("city", cityOf(s).getString("name"));
                msgs.put(new JSONObject().put("msgType", 1)
                        .put("timePeriod", b64.encodeToString(p.getString("period").getBytes(StandardCharsets.UTF_8)))
                        .put("startTime", day(p.getInt("from"), "00:00")).put("endTime", day(p.getInt("to"), "23:59"))
                        .put("msgContent", b64.encodeToString(content.toString().getBytes(StandardCharsets.UTF_8))));
            }
        }
        JSONArray pull = new JSONArray();
        if (msgs.length() > 0)
        {
            pull.put(new JSONObject().put("appId", 51).put("appMsg", msgs.toString()));
        }
        return new JSONObject().put("ret", "0").put("pullInterval", String.valueOf(data.getInt("pullInterval"))).put("appPullList", pull);
    }

    /** The pay page (billing stand-in): unpaid unless a test set {@link #paid}; paid goes on to the return URL. */
    byte[] payPage(Map<String, String> q) throws Exception
    {
        JSONObject o = orders.get(q.getOrDefault("order", ""));
        if (o == null || !o.getString("token").equals(q.get("token")))
        {
            return page("支付", "订单不存在");
        }
        if (!paid)
        {
            return page("支付", "未支付");
        }
        o.put("paydate", now());
        return ("<html><head><meta http-equiv=\"refresh\" content=\"0;url=/pay/return.html?order=" + o.getString("orderid")
                + "\"></head><body>paid</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** A topic page (drama or activity): its shows, each opening the show detail through the app's JS bridge. */
    byte[] showsPage(String kind, int id) throws Exception
    {
        JSONObject topic = null;
        for (JSONObject t : list(kind))
        {
            topic = t.getInt("id") == id ? t : topic;
        }
        if (topic == null)
        {
            return null;
        }
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < topic.getJSONArray("shows").length(); i++)
        {
            JSONObject s = show(topic.getJSONArray("shows").getInt(i));
            items.append("<p><a href=\"javascript:QQShowTicket.goShowDetail('").append(s.getInt("show_id")).append("','")
                    .append(s.getInt("partner_id")).append("')\">").append(s.getString("name")).append(" ")
                    .append(hallOf(s).getString("name")).append("</a></p>");
        }
        return page(topic.getString("name"), items.toString());
    }

    // ---- helpers ----

    JSONObject envelope(int ret, String msg) throws Exception
    {
        return new JSONObject().put("ret", String.valueOf(ret)).put("sub", 0).put("msg", msg).put("umsg", msg);
    }

    byte[] page(String title, String text)
    {
        return ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + text + "</body></html>")
                .getBytes(StandardCharsets.UTF_8);
    }

    List<JSONObject> list(String name) throws Exception
    {
        List<JSONObject> out = new ArrayList<>();
        JSONArray a = data.getJSONArray(name);
        for (int i = 0; i < a.length(); i++)
        {
            out.add(a.getJSONObject(i));
        }
        return out;
    }

    JSONObject find(String name, String key, int id) throws Exception
    {
        for (JSONObject o : list(name))
        {
            if (o.getInt(key) == id)
            {
                return o;
            }
        }
        return null;
    }

    JSONObject show(int id) throws Exception
    {
        return find("shows", "show_id", id);
    }

    JSONObject show(int id, int partner) throws Exception
    {
        JSONObject s = show(id);
        return s != null && s.getInt("partner_id") == partner ? s : null;
    }

    JSONObject star(int id) throws Exception
    {
        return find("stars", "id", id);
    }

    JSONObject hallOf(JSONObject s) throws Exception
    {
        return find("halls", "id", s.getInt("hall"));
    }

    JSONObject cityOf(JSONObject s) throws Exception
    {
        return find("cities", "id", hallOf(s).getInt("city"));
    }

    List<JSONObject> showsOf(int starId) throws Exception
    {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject s : list("shows"))
        {
            if (s.getInt("star") == starId)
            {
                out.add(s);
            }
        }
        return out;
    }

    static String img(String host, String file)
    {
        return host + "/img/" + file;
    }

    /** Tickets left of a ticket id "a,b". */
    int left(JSONObject s, String id) throws Exception
    {
        return s.getInt("stock") - sold.getOrDefault(id, 0);
    }

    String status(String name) throws Exception
    {
        return data.getJSONObject("status").getString(name);
    }

    /** On sale, over (last session past) or sold out (no tickets left). */
    String showStatus(JSONObject s) throws Exception
    {
        List<String> times = sessions(s);
        if (times.get(times.size() - 1).compareTo(now()) < 0)
        {
            return status("over");
        }
        for (int i = 0; i < times.size(); i++)
        {
            for (int j = 0; j < s.getJSONArray("prices").length(); j++)
            {
                if (left(s, ticketKey(s, i, j).replace('_', ',')) > 0)
                {
                    return status("sale");
                }
            }
        }
        return status("absent");
    }

    String typeName(JSONObject s) throws Exception
    {
        return data.getJSONObject("types").getString(String.valueOf(s.getInt("type")));
    }

    String priceRange(JSONObject s) throws Exception
    {
        JSONArray p = s.getJSONArray("prices");
        return p.getInt(0) + "~" + p.getInt(p.length() - 1);
    }

    /** Ticket code of session i, price j: "{show_id}{session:2}_{price}" (the app turns _ into ,). */
    String ticketKey(JSONObject s, int i, int j) throws Exception
    {
        return (s.getInt("show_id") * 100 + i + 1) + "_" + (j + 1);
    }

    /** Session times (yyyyMMddHHmmss) from the show's day offsets and hour. */
    List<String> sessions(JSONObject s) throws Exception
    {
        List<String> out = new ArrayList<>();
        JSONArray days = s.getJSONArray("days");
        for (int i = 0; i < days.length(); i++)
        {
            out.add(day(days.getInt(i), s.getString("at")));
        }
        return out;
    }

    List<JSONObject> userOrders(String uin) throws Exception
    {
        List<JSONObject> out = new ArrayList<>();
        synchronized (orders)
        {
            for (JSONObject o : orders.values())
            {
                if (o.getString("uin").equals(uin))
                {
                    out.add(o);
                }
            }
        }
        return out;
    }

    JSONObject userOrder(String uin, String id) throws Exception
    {
        JSONObject o = id == null ? null : orders.get(id);
        return o != null && o.getString("uin").equals(uin) ? o : null;
    }

    /** An unpaid order expires 30 minutes after it was made. */
    String expires(JSONObject o) throws Exception
    {
        Calendar c = Calendar.getInstance();
        c.setTime(new SimpleDateFormat("yyyyMMddHHmmss").parse(o.getString("time")));
        c.add(Calendar.MINUTE, 30);
        return new SimpleDateFormat("yyyyMMddHHmmss").format(c.getTime());
    }

    static String day(int offset, String at)
    {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyyMMdd").format(c.getTime()) + at.replace(":", "") + "00";
    }

    static String now()
    {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());
    }

    static String yuan(long fen)
    {
        return fen % 100 == 0 ? String.valueOf(fen / 100) : String.format("%d.%02d", fen / 100, fen % 100);
    }

    static boolean newer(String a, String b)
    {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++)
        {
            int d = num(x, i) - num(y, i);
            if (d != 0)
            {
                return d > 0;
            }
        }
        return false;
    }

    static int num(String[] parts, int i)
    {
        try
        {
            return i < parts.length ? Integer.parseInt(parts[i].replaceAll("\\D", "")) : 0;
        }
        catch (NumberFormatException e)
        {
            return 0;
        }
    }

    static int num(Matcher m, int group)
    {
        return Integer.parseInt(m.group(group));
    }

    static Matcher match(String regex, String path)
    {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    String md5Key(String uin)
    {
        return accounts.getOrDefault(uin, "-");
    }

    static String md5(String s) throws Exception
    {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
        {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    static Map<String, String> form(String text) throws Exception
    {
        Map<String, String> out = new HashMap<>();
        if (text != null && !text.isEmpty())
        {
            for (String pair : text.split("&"))
            {
                int eq = pair.indexOf('=');
                if (eq > 0)
                {
                    out.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return out;
    }

    static byte[] readAll(InputStream in) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; )
        {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
