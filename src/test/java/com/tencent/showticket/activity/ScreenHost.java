package com.tencent.showticket.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import backend.BackendServer;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlags;
import com.android.sdksandbox.flags.Flags;
import com.tencent.elife.login.LoginManager;
import com.tencent.elife.login.LoginPreference;
import com.tencent.elife.login.WtAccount;
import com.tencent.showticket.AppConfig;
import com.tencent.showticket.R;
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

    /** Whether the start showed the guide gallery (and the user left it by its open button). */
    public boolean guided;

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
        // On a first start the guide gallery covers the tabs: the user pages to its end and taps
        // the open button.
        android.widget.Gallery guide = manager.findViewById(R.id.welcome_gallery);
        if (guide != null && guide.isShown())
        {
            guide.setSelection(guide.getCount() - 1);
            settle(5);
            tap(guide.getSelectedView().findViewById(R.id.btn_open));
            settle(30);
            assertTrue(!guide.isShown());
            guided = true;
        }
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
        BackendServer.clearOrders();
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
        return signIn("10001", "123456", "Alice");
    }

    public static WtAccount signIn(String uin, String password, String nick) throws Exception
    {
        byte[] d = MessageDigest.getInstance("MD5").digest((uin + ":" + password).getBytes("UTF-8"));
        WtAccount account = new WtAccount(uin, "", nick, String.format("%032x", new BigInteger(1, d)));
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

    /** Opens a show's page as the app's show links do (partner 1) and waits for its detail. */
    public ShowDetailActivity openShow(int showId) throws Exception
    {
        Intent intent = new Intent(manager, ShowDetailActivity.class);
        intent.putExtra("show_id", showId);
        intent.putExtra("partner_id", 1);
        final ShowDetailActivity show = (ShowDetailActivity) push(R.string.activity_show_detail, intent);
        waitFor(() -> show.detailBean != null);
        return show;
    }

    public static Activity top()
    {
        return ActivityManager.localActivityManager.getCurrentActivity();
    }

    /**
     * A user's tap: the view is scrolled into sight, then a touch down and up at its centre goes
     * to its window, which hands it to whatever view is on top there; a hidden, covered or
     * non-clickable view gets no click.
     */
    public static void tap(View view) throws InterruptedException
    {
        assertTrue("shown: " + view, view.isShown());
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        settle(2);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle(10);
    }

    /** A user's tap on a list's or grid's row, once the row is scrolled into sight. */
    public static void tapItem(AdapterView<?> list, int position) throws InterruptedException
    {
        list.setSelection(position);
        settle(2);
        tap(list.getChildAt(position - list.getFirstVisiblePosition()));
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
