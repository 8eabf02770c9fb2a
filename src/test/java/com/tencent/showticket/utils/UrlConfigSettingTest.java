package com.tencent.showticket.utils;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The setting QQShowTicketConfig.ini in external storage points the app's hosts, the fixed ones
 * included, at the given host:port.
 */
@RunWith(RobolectricTestRunner.class)
public class UrlConfigSettingTest
{
    @Test
    public void settingPointsUrlsAtGivenHost() throws Exception
    {
        int port = BackendServer.start(0);
        BackendServer.writeSetting(Environment.getExternalStorageDirectory(), port);
        String host = "http://127.0.0.1:" + port;

        assertEquals(host + "/piao/data/app/yanchu/data/type/data_city.json", UrlBuilderUtils.cityDataUrl());
        assertEquals(host + "/cgi-bin/yanchu/app/makeorder.fcg", UrlBuilderUtils.makeOrderUrl());
        assertEquals(host + "/soso/hotkeywords.json", UrlBuilderUtils.hotKeywordsUrl());
        assertEquals(host + "/cgi-bin/message_puller.fcg",
                UrlConfigUtils.getFixedUrl("test_push", "https://push.example/cgi-bin/message_puller.fcg"));
        // A key the setting lacks keeps the fixed address.
        assertEquals("http://tickets.example/yanchu/info.html",
                UrlConfigUtils.getFixedUrl("test_note", "http://tickets.example/yanchu/info.html"));
    }
}
