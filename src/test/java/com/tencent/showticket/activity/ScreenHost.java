package com.tencent.showticket.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlags;
import com.android.sdksandbox.flags.Flags;
import com.tencent.elife.login.LoginManager;
import com.tencent.elife.login.LoginPreference;
import com.tencent.elife.login.WtAccount;
import com.tencent.showticket.AppConfig;
import com.tencent.showticket.ShowTicketPreference;
import com.tencent.stat.StatConfig;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The one host of the job tests and of AppStart (Android's own tab classes run: RealTabs): the
 * backend replacement on a loopback port with the setting pointing the app at it, the app
 * started from its launcher as Android starts it, its tabs tapped as a user does, and waits that
 * move the main looper while background requests finish.
 */
public class ScreenHost
{
    /** The app's page host and its root page, the tab screen. */
    public ActivityManager manager;

    public MainActivity main;

    /** A start with the update dialog shown a moment ago, so the start's check stays quiet. */
    public ScreenHost() throws Exception
    {
        this(true);
    }

    public ScreenHost(boolean quietUpdate) throws Exception
    {
        this(launcher(), quietUpdate);
    }

    public ScreenHost(Intent launch, boolean quietUpdate) throws Exception
    {
        this(launch, quietUpdate, null);
    }

    /**
     * Launcher → WelcomeActivity → ActivityManager hosting MainActivity, from the given launch
     * intent; what the device does while the splash shows (e.g. a location fix) runs in splash.
     */
    public ScreenHost(Intent launch, boolean quietUpdate, Runnable splash) throws Exception
    {
        Application app = RuntimeEnvironment.getApplication();
        if (quietUpdate)
        {
            ShowTicketPreference.getInstance().setLastAlertUpgradeTime(System.currentTimeMillis());
        }
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        if (splash != null)
        {
            splash.run();
        }
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++)
        {
            settle(1);
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the splash hands on", next);
        assertEquals(ActivityManager.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        manager = Robolectric.buildActivity(ActivityManager.class, next).setup().get();
        main = (MainActivity) manager.getLocalActivityManager().getActivity((String) ActivityManager.activityIds.get(0));
        settle(10);
    }

    public static Intent launcher()
    {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /**
     * Before each test: the backend replacement and its setting, and the process singletons
     * (which keep the first test's Application) started afresh on this test's Application, as
     * ShowTicketApp does at a start.
     */
    public static void prepare() throws Exception
    {
        Application app = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setField(ShowTicketPreference.getInstance(), "prefs", null);
        ShowTicketPreference.getInstance().init(app);
        ReflectionHelpers.setStaticField(LoginManager.class, "mInstance", null);
        ReflectionHelpers.setStaticField(LoginPreference.class, "mInstance", null);
        LoginManager.getInstance().init(app, AppConfig.APP.productId);
        StatConfig.setQQ(app, null);
        // One server a process: the app reads the setting once per process.
        int port = BackendServer.start(0);
        BackendServer.writeSetting(Environment.getExternalStorageDirectory(), port);
        BackendServer.orders.clear();
        BackendServer.addresses.clear();
        BackendServer.paid = false;
        // Starting an embedded page (LocalActivityManager) asks, behind this flag, for the SDK
        // sandbox package, which Robolectric's package manager can't answer.
        FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(
                (FeatureFlags) ReflectionHelpers.getStaticField(Flags.class, "FEATURE_FLAGS"));
        flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
        ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
    }

    /** Signs in as the sign-in stand-in does for 10001/123456: the key is md5("uin:password"). */
    public static WtAccount signIn() throws Exception
    {
        byte[] d = MessageDigest.getInstance("MD5").digest("10001:123456".getBytes("UTF-8"));
        WtAccount account = new WtAccount("10001", "", "Alice", String.format("%032x", new BigInteger(1, d)));
        LoginManager.getInstance().getManagerListener().onLoginSuccess(account);
        return account;
    }

    /** The user taps the tab; returns its page. */
    public Activity tab(String tag) throws Exception
    {
        MainActivity.tabHost.setCurrentTabByTag(tag);
        assertEquals(tag, MainActivity.tabHost.getCurrentTabTag());
        settle(10);
        return main.getCurrentActivity();
    }

    /** Opens a page the way the app's listeners do and returns its activity once shown. */
    public Activity push(int title, Intent intent) throws Exception
    {
        return push(manager.getString(title), intent);
    }

    public Activity push(String title, Intent intent) throws Exception
    {
        ActivityManager.pushPage(title, intent);
        settle(10);
        return top();
    }

    public static Activity top()
    {
        return ActivityManager.localActivityManager.getCurrentActivity();
    }

    /** The text of the latest toast the app's CustomToast showed. */
    public static String toastText()
    {
        return ((TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0)).getText().toString();
    }

    public static void settle(int steps) throws InterruptedException
    {
        for (int i = 0; i < steps; i++)
        {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception
    {
        for (int i = 0; i < 150 && !condition.call(); i++)
        {
            settle(1);
        }
        assertTrue(condition.call());
    }
}
