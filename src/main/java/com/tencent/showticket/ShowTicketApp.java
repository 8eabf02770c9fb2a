/*
 * Runs once when the application process starts: it brings up networking, statistics, preferences,
 * parsing, cache and login with the application context, then configures the statistics SDK. The
 * install channel comes from the CHANNEL value in the channel.ini asset, or "00000" when that
 * value is empty.
 */
package com.tencent.showticket;

import android.app.Application;
import android.text.TextUtils;

import com.tencent.elife.cache.CacheManager;
import com.tencent.elife.login.LoginManager;
import com.tencent.elife.net.NetUtils;
import com.tencent.elife.statis.NetStatisHelper;
import com.tencent.showticket.data.ParserManager;
import com.tencent.showticket.utils.PropertyReader;
import com.tencent.stat.StatConfig;

import java.io.IOException;

public class ShowTicketApp extends Application
{

    /**
     * 是否开启调试
     */
    private boolean debugEnabled = false;

    @Override
    public void onCreate()
    {
        super.onCreate();

        NetUtils.init(getApplicationContext());

        NetUtils.setTimeOut(15000, 15000);

        NetStatisHelper.getInstance().init(getApplicationContext(), 51);

        // Must run before any ShowTicketPreference read or write; until then its store is null, so
        // setters do nothing and getters return defaults.
        ShowTicketPreference.getInstance().init(getApplicationContext());

        ParserManager.initContext(getApplicationContext());

        CacheManager.init(getApplicationContext(), AppConfig.APP.cacheDirectory,
                AppConfig.APP.cacheMaxItems, AppConfig.APP.cacheMaxPages);

        LoginManager.getInstance().init(getApplicationContext(), AppConfig.APP.productId);

        // Failures while setting exception capture and debug mode are swallowed so startup
        // continues.
        try
        {
            StatConfig.setAutoExceptionCaught(true);
            StatConfig.setDebugEnable(debugEnabled);
        }
        catch (Exception e)
        {
        }

        try
        {
            PropertyReader props = PropertyReader.fromAssets("channel.ini", getApplicationContext());

            String channel = props.getValue("", "CHANNEL");

            if (TextUtils.isEmpty(channel))
            {
                StatConfig.setInstallChannel("00000");
            }
            else
            {
                StatConfig.setInstallChannel(channel);
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

    }
}
