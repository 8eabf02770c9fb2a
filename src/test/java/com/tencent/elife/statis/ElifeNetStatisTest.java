package com.tencent.elife.statis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.tencent.elife.net.NetUtils;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * L6: after more than 50 requests checkStatisReport posts the counts and, once the server answers
 * ret 0, starts counting afresh. The report host is reached through an HTTP proxy setting that
 * points at a loopback server started here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ElifeNetStatisTest {

    @Test
    public void reportIsPostedAndCountsReset() throws Exception {
        final LinkedBlockingQueue<String> received = new LinkedBlockingQueue<String>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/cgi-bin/http_quality_report.fcg", new HttpHandler() {
            public void handle(HttpExchange ex) throws java.io.IOException {
                received.add(new String(ex.getRequestBody().readAllBytes(), "UTF-8"));
                byte[] body = "{\"ret\":0}".getBytes("UTF-8");
                ex.sendResponseHeaders(200, body.length);
                ex.getResponseBody().write(body);
                ex.close();
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            Application app = RuntimeEnvironment.getApplication();
            NetUtils.init(app);
            NetStatisHelper helper = NetStatisHelper.getInstance();
            helper.init(app, 51);
            while (helper.getTotalReqCount() <= 50) {
                helper.addReqRecord("wifi", 120, 2048, true);
            }
            helper.addReqRecord("cell", 0, 0, false);
            int total = helper.getTotalReqCount();

            helper.checkStatisReport();

            String body = received.poll(10, TimeUnit.SECONDS);
            assertTrue(body, body.startsWith("httpNetQuality="));
            JSONObject report = new JSONObject(URLDecoder.decode(body.substring("httpNetQuality=".length()), "UTF-8"));
            JSONArray records = report.getJSONArray("httpNetQuality");
            int reported = 0;
            for (int i = 0; i < records.length(); i++) {
                reported += records.getJSONObject(i).getInt("reqSumCounts");
            }
            assertEquals(total, reported);
            for (int i = 0; i < 100 && helper.getTotalReqCount() != 0; i++) {
                Thread.sleep(20);
            }
            assertEquals(0, helper.getTotalReqCount());
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            server.stop(0);
        }
    }
}
