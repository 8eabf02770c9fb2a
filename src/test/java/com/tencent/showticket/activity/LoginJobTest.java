package com.tencent.showticket.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.tencent.elife.login.LoginManager;
import com.tencent.showticket.AppConfig;
import com.tencent.showticket.R;
import com.tencent.stat.StatConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Sign in from the Mine tab, which then shows the account, auto sign-in at the next start, sign out; the page opened after
 * sign-in follows login_to_flag. The app's page host runs against the backend replacement and the
 * sign-in stand-in (10001/123456 "Alice" in stubs/accounts.txt).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest
{
    @Before
    public void setUp() throws Exception
    {
        ScreenHost.prepare();
    }

    /** A start of the app, whose root page MainActivity runs the auto sign-in; returns the Mine tab's page. */
    private static MyShowActivity start() throws Exception
    {
        return (MyShowActivity) new ScreenHost().tab(AppConfig.TAG.mineTag);
    }

    private static LoginActivity signIn(String account, String password) throws Exception
    {
        LoginActivity login = (LoginActivity) ScreenHost.top();
        ((EditText) login.findViewById(R.id.login_account_input)).setText(account);
        ((EditText) login.findViewById(R.id.login_password_input)).setText(password);
        ScreenHost.tap(login.findViewById(R.id.login_button));
        return login;
    }

    @Test
    public void signInFromMineAutoSignInAtNextStartThenSignOut() throws Exception
    {
        MyShowActivity mine = start();
        ScreenHost.tap(mine.loginButton);
        signIn("10001", "123456");
        assertTrue(LoginManager.getInstance().isLogined());
        // Flag 0: back to the Mine tab, which shows the account.
        assertTrue(ScreenHost.top() instanceof MainActivity && ((MainActivity) ScreenHost.top()).getCurrentActivity() == mine);
        assertEquals("Alice", mine.nickNameText.getText().toString());
        assertEquals(mine.getString(R.string.profile_logout_btn), mine.loginButton.getText().toString());
        ScreenHost.waitFor(() -> LoginManager.getInstance().getAccount().getFaceIcon() != null);

        // The next start signs in again with the saved signature and hands the uin to statistics.
        LoginManager.getInstance().logout();
        mine = start();
        ScreenHost.waitFor(() -> LoginManager.getInstance().isLogined());
        ScreenHost.waitFor(() -> "10001".equals(StatConfig.getQQ()));

        // Sign out from the Mine tab: confirmed, the session and the saved account are gone.
        ScreenHost.tap(mine.loginButton);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ScreenHost.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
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
        ScreenHost.settle(10);
        signIn("10001", "123456");

        Activity top = ScreenHost.top();
        assertTrue(top instanceof ConfirmOrderActivity);
        assertEquals("1001,1", ((ConfirmOrderActivity) top).showId);
        // The sign-in page is taken out of the stack.
        assertFalse(ActivityManager.titleStack.contains(top.getString(R.string.xiao_u_login)));
    }
}
