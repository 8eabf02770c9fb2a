package com.tencent.showticket.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import backend.BackendServer;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlags;
import com.android.sdksandbox.flags.Flags;
import com.tencent.elife.login.LoginManager;
import com.tencent.elife.login.LoginPreference;
import com.tencent.showticket.AppConfig;
import com.tencent.showticket.R;
import com.tencent.stat.StatConfig;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * B5: sign in from the Mine tab, auto sign-in at the next start, sign out; the page opened after
 * sign-in follows login_to_flag. The app's page host runs against the backend replacement and the
 * sign-in stand-in (10001/123456 "Alice" in stubs/accounts.txt).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest
{
    @Before
    public void setUp() throws Exception
    {
        // LoginManager and LoginPreference are process singletons: each test starts them afresh
        // on its own Application, as ShowTicketApp does at a start.
        ReflectionHelpers.setStaticField(LoginManager.class, "mInstance", null);
        ReflectionHelpers.setStaticField(LoginPreference.class, "mInstance", null);
        LoginManager.getInstance().init(RuntimeEnvironment.getApplication(), AppConfig.APP.productId);
        StatConfig.setQQ(RuntimeEnvironment.getApplication(), null);
        int port = BackendServer.start(0);
        BackendServer.writeSetting(Environment.getExternalStorageDirectory(), port);
        // Starting an embedded page (LocalActivityManager) asks, behind this flag, for the SDK
        // sandbox package, which Robolectric's package manager can't answer.
        FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(
                (FeatureFlags) ReflectionHelpers.getStaticField(Flags.class, "FEATURE_FLAGS"));
        flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
        ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
    }

    /**
     * A start of the page host, whose root page MainActivity runs the auto sign-in; returns the
     * Mine page, opened as the host opens pages.
     */
    private static MyShowActivity start() throws Exception
    {
        ActivityManager manager = Robolectric.buildActivity(ActivityManager.class).setup().get();
        settle(10);
        ActivityManager.pushPage(manager.getString(R.string.act_main_tab_myshow),
                new Intent(manager, MyShowActivity.class));
        settle(10);
        return (MyShowActivity) ActivityManager.localActivityManager.getCurrentActivity();
    }

    private static LoginActivity signIn(String account, String password) throws Exception
    {
        LoginActivity login = (LoginActivity) ActivityManager.localActivityManager.getCurrentActivity();
        ((EditText) login.findViewById(R.id.login_account_input)).setText(account);
        ((EditText) login.findViewById(R.id.login_password_input)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        settle(10);
        return login;
    }

    private static void settle(int steps) throws InterruptedException
    {
        for (int i = 0; i < steps; i++)
        {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception
    {
        for (int i = 0; i < 150 && !condition.call(); i++)
        {
            settle(1);
        }
        assertTrue(condition.call());
    }

    @Test
    public void signInFromMineAutoSignInAtNextStartThenSignOut() throws Exception
    {
        MyShowActivity mine = start();
        mine.loginButton.performClick();
        settle(10);
        signIn("10001", "123456");
        assertTrue(LoginManager.getInstance().isLogined());
        // Flag 0: back to the Mine page, which shows the account.
        assertTrue(ActivityManager.localActivityManager.getCurrentActivity() == mine);
        assertEquals("Alice", mine.nickNameText.getText().toString());

        // The next start signs in again with the saved signature and hands the uin to statistics.
        LoginManager.getInstance().logout();
        mine = start();
        waitFor(() -> LoginManager.getInstance().isLogined());
        waitFor(() -> "10001".equals(StatConfig.getQQ()));

        // Sign out from the Mine tab: confirmed, the session and the saved account are gone.
        mine.loginButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(1);
        assertFalse(LoginManager.getInstance().isLogined());
        assertNull(LoginManager.getInstance().getSavedAccount());
        assertEquals(mine.getString(R.string.not_login), mine.nickNameText.getText().toString());
    }

    @Test
    public void signInFromBuyingOpensTheOrderWithItsExtras() throws Exception
    {
        start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        intent.putExtra("login_to_flag", 2);
        intent.putExtra("sShowID", "1001,1");
        intent.putExtra("sTicketsID", "100101,1");
        intent.putExtra("iNum", 2);
        ActivityManager.pushPage(RuntimeEnvironment.getApplication().getString(R.string.xiao_u_login), intent);
        settle(10);
        signIn("10001", "123456");

        Activity top = ActivityManager.localActivityManager.getCurrentActivity();
        assertTrue(top instanceof ConfirmOrderActivity);
        assertEquals("1001,1", ((ConfirmOrderActivity) top).showId);
        // The sign-in page is taken out of the stack.
        assertFalse(ActivityManager.titleStack.contains(top.getString(R.string.xiao_u_login)));
    }
}
