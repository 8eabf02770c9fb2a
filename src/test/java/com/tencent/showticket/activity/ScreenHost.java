package com.tencent.showticket.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import com.tencent.elife.login.WtAccount;
import com.tencent.showticket.ShowTicketPreference;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test support: the backend replacement on a loopback port with the setting pointing the app at
 * it, the app's page host (ActivityManager) started as the launcher chain leaves it, and waits
 * that move the main looper while background requests finish.
 */
class ScreenHost
{
    ActivityManager manager;

    ScreenHost() throws Exception
    {
        this(true);
    }

    /** quietUpdate: the update dialog was shown a moment ago, so the start's check stays quiet. */
    ScreenHost(boolean quietUpdate) throws Exception
    {
        // The preference singleton keeps an earlier test's stored lists; this test's app starts afresh.
        ReflectionHelpers.setField(ShowTicketPreference.getInstance(), "prefs", null);
        ShowTicketPreference.getInstance().init(RuntimeEnvironment.getApplication());
        ShowTicketPreference.getInstance().setLastAlertUpgradeTime(quietUpdate ? System.currentTimeMillis() : 0);
        int port = BackendServer.start(0);
        BackendServer.writeSetting(Environment.getExternalStorageDirectory(), port);
        BackendServer.orders.clear();
        BackendServer.addresses.clear();
        BackendServer.paid = false;
        // A sign-in page of an earlier test must not take this test's sign-in.
        LoginManager.getInstance().setUserListener(null);
        LoginManager.getInstance().logout();
        // Starting an embedded page (LocalActivityManager) asks, behind this flag, for the SDK
        // sandbox package, which Robolectric's package manager can't answer.
        FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(
                (FeatureFlags) ReflectionHelpers.getStaticField(Flags.class, "FEATURE_FLAGS"));
        flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
        ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
        manager = Robolectric.buildActivity(ActivityManager.class).setup().get();
        settle(10);
    }

    /** Signs in as the sign-in stand-in does for 10001/123456: the key is md5("uin:password"). */
    static WtAccount signIn() throws Exception
    {
        byte[] d = MessageDigest.getInstance("MD5").digest("10001:123456".getBytes("UTF-8"));
        WtAccount account = new WtAccount("10001", "", "Alice", String.format("%032x", new BigInteger(1, d)));
        LoginManager.getInstance().getManagerListener().onLoginSuccess(account);
        return account;
    }

    /** Opens a page the way the app's listeners do and returns its activity once shown. */
    Activity push(int title, Intent intent) throws Exception
    {
        ActivityManager.pushPage(manager.getString(title), intent);
        settle(10);
        return top();
    }

    Activity top()
    {
        return ActivityManager.localActivityManager.getCurrentActivity();
    }

    /** The text of the latest toast the app's CustomToast showed. */
    static String toastText()
    {
        return ((TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0)).getText().toString();
    }

    static void settle(int steps) throws InterruptedException
    {
        for (int i = 0; i < steps; i++)
        {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    static void waitFor(Callable<Boolean> condition) throws Exception
    {
        for (int i = 0; i < 150 && !condition.call(); i++)
        {
            settle(1);
        }
        assertTrue(condition.call());
    }
}
