/*
 * Points the report host at BackendServer through the written setting. It adds request records
 * until the total passes 50, plus one failed record, calls checkStatisReport and waits for the
 * count to drop to 0. The stored report must name the quality-report path, and its reqSumCounts
 * must add up to the total counted before reporting.
 */
package com.tencent.elife.statis;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Environment;

import backend.BackendServer;

import com.tencent.elife.net.NetUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * After more than 50 requests checkStatisReport posts the counts and, once the server answers
 * ret 0, starts counting afresh. The setting (QQShowTicketConfig.ini, test_appreport) points the
 * report host at the backend replacement on loopback, which keeps the reports it gets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ElifeNetStatisTest {

    @Test
    public void reportIsPostedAndCountsReset() throws Exception {
        // The backend is started first, because the setting needs its port.
        BackendServer.writeSetting(Environment.getExternalStorageDirectory(), BackendServer.start(0));
        // The report list is shared, so earlier entries are dropped and get(0) is this test's
        // report.
        BackendServer.reports.clear();
        Application app = RuntimeEnvironment.getApplication();
        NetUtils.init(app);
        NetStatisHelper helper = NetStatisHelper.getInstance();
        helper.init(app, 51);
        // The loop stops as soon as the total exceeds 50, whatever count the helper starts with.
        while (helper.getTotalReqCount() <= 50) {
            helper.addReqRecord("wifi", 120, 2048, true);
        }
        helper.addReqRecord("cell", 0, 0, false);
        // The total is read back instead of assumed, because the helper may already hold records.
        int total = helper.getTotalReqCount();

        helper.checkStatisReport();

        // The reset follows the server's reply, so the count is polled every 20 ms for up to 10 s.
        for (int i = 0; i < 500 && helper.getTotalReqCount() != 0; i++) {
            Thread.sleep(20);
        }
        assertEquals(0, helper.getTotalReqCount());
        Map<String, String> report = BackendServer.reports.get(0);
        assertEquals("/cgi-bin/http_quality_report.fcg", report.get("report"));
        JSONArray records = new JSONObject(report.get("httpNetQuality")).getJSONArray("httpNetQuality");
        int reported = 0;
        // Records are summed across entries, so the wifi and cell records can sit in different
        // entries.
        for (int i = 0; i < records.length(); i++) {
            reported += records.getJSONObject(i).getInt("reqSumCounts");
        }
        assertEquals(total, reported);
    }
}
