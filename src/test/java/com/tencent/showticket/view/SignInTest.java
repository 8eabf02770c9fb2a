/*
 * Inflates login_layout into a bare activity and wires its LoginView to the shared LoginManager
 * and a listener that logs each callback. Each test then types into the fields and taps the button
 * through ScreenHost. The checks cover the toast text, the logged callbacks, the manager's login
 * state, the saved account, and whether the LOGIN.ACTION broadcast was sent. ScreenHost.prepare
 * runs before each activity is built.
 */
package com.tencent.showticket.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.tencent.elife.login.LoginManager;
import com.tencent.elife.login.WtAccount;
import com.tencent.showticket.R;
import com.tencent.showticket.activity.ScreenHost;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Sign-in through the app's LoginView and LoginManager against the sign-in stand-in and the
 * accounts in stubs/accounts.txt (10001/123456 "Alice").
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest
{
    private Activity activity;

    /**
     * Each callback appends one entry, so a test compares the whole sequence at once, for example
     * "[success 10001]", or "[]" when none fired.
     */
    private final List<String> results = new ArrayList<String>();

    private final LoginManager.LoginListener listener = new LoginManager.LoginListener()
    {
        @Override
        public void onLoginSuccess(WtAccount account)
        {
            results.add("success " + account.getUin());
        }

        @Override
        public void onLoginFailed(String info)
        {
            results.add("failed");
        }

        @Override
        public void onCancel()
        {
            results.add("cancel");
        }
    };

    @Before
    public void setUp() throws Exception
    {
        ScreenHost.prepare();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Setting the layout again replaces the previous view, so each call yields a new LoginView
     * wired to the same listener and LoginManager instance.
     */
    private LoginView openLoginView()
    {
        activity.setContentView(R.layout.login_layout);
        LoginView view = (LoginView) activity.findViewById(R.id.login_view);
        view.setup(listener, LoginManager.getInstance(), true);
        return view;
    }

    /**
     * A null value leaves that field as it is, which lets a test submit what the view filled in
     * itself. The tap on login_button then starts the attempt.
     */
    private void submit(LoginView view, String account, String password) throws Exception
    {
        if (account != null)
        {
            ((EditText) view.findViewById(R.id.login_account_input)).setText(account);
        }
        if (password != null)
        {
            ((EditText) view.findViewById(R.id.login_password_input)).setText(password);
        }
        ScreenHost.tap(view.findViewById(R.id.login_button));
    }

    private List<String> broadcastActions()
    {
        // Collects the actions of all broadcasts sent through the application so far, so a check
        // also sees those from earlier steps of the same test.
        List<String> actions = new ArrayList<String>();
        for (Intent i : shadowOf(activity.getApplication()).getBroadcastIntents())
        {
            actions.add(i.getAction());
        }
        return actions;
    }

    private static String md5Hex(String s) throws Exception
    {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
        // Same key form the server builds for accounts: %032x keeps leading zeros, giving 32
        // lower-case hex digits.
        return String.format("%032x", new BigInteger(1, d));
    }

    @Test
    public void wrongPasswordShowsTheAppsErrorAndClearsThePassword() throws Exception
    {
        LoginView view = openLoginView();
        // 10001 is a listed account, so only the password is wrong.
        submit(view, "10001", "654321");

        assertEquals(activity.getString(R.string.account_login_fail_message), ScreenHost.toastText());
        assertEquals("[failed]", results.toString());
        assertFalse(LoginManager.getInstance().isLogined());
        // The failed attempt leaves the password field empty.
        assertEquals("", ((EditText) view.findViewById(R.id.login_password_input)).getText().toString());
        assertFalse(broadcastActions().contains(activity.getPackageName() + ".LOGIN.ACTION"));
    }

    @Test
    public void emptyAccountOrPasswordIsRefusedBeforeAnyRequest() throws Exception
    {
        LoginView view = openLoginView();
        // Two spaces count as an empty account, so the QQ tip shows before any attempt starts.
        submit(view, "  ", "123456");
        assertEquals(activity.getString(R.id.tip_input_qq), ScreenHost.toastText());
        submit(view, "10001", "");
        assertEquals(activity.getString(R.id.tip_input_password), ScreenHost.toastText());
        assertEquals("[]", results.toString());
        // No callback fired and the manager is not mid-login, so neither submit started a sign-in.
        assertFalse(LoginManager.getInstance().isLoging());
    }

    @Test
    public void listedAccountIsSavedAndItsSignatureFillsThePasswordUntilTheAccountChanges() throws Exception
    {
        submit(openLoginView(), "10001", "123456");
        assertEquals("[success 10001]", results.toString());
        assertTrue(LoginManager.getInstance().isLogined());
        WtAccount saved = LoginManager.getInstance().getSavedAccount();
        assertEquals("10001", saved.getUin());
        assertEquals("Alice", saved.getNickName());
        // The saved lsKey is the md5 hex of 10001:123456, the value the server checks on every
        // signed-in call.
        assertEquals(md5Hex("10001:123456"), saved.getLsKey());
        assertTrue(broadcastActions().contains(activity.getPackageName() + ".LOGIN.ACTION"));
        results.clear();

        // A new form signs in with the saved signature behind the auto-filled password.
        LoginView view = openLoginView();
        EditText password = (EditText) view.findViewById(R.id.login_password_input);
        // The filled password field holds the text 10001, not the real password, yet submitting it
        // signs in.
        assertEquals("10001", password.getText().toString());
        submit(view, null, null);
        assertEquals("[success 10001]", results.toString());

        // Another account must not reuse it: the filled password is cleared.
        view = openLoginView();
        ((EditText) view.findViewById(R.id.login_account_input)).setText("10002");
        // Typing another account clears the filled password, so that account cannot submit the
        // saved signature.
        assertEquals("", ((EditText) view.findViewById(R.id.login_password_input)).getText().toString());
    }

    @Test
    public void withoutSavedPasswordAutoSignInFails() throws Exception
    {
        LoginView view = openLoginView();
        // After this tap on login_save_pwd, the saved pwdSig is empty, as checked below.
        ScreenHost.tap(view.findViewById(R.id.login_save_pwd));
        submit(view, "10001", "123456");
        assertTrue(LoginManager.getInstance().isLogined());

        WtAccount saved = LoginManager.getInstance().getSavedAccount();
        assertEquals("10001", saved.getUin());
        assertEquals("", saved.getPwdSig());
        LoginManager.getInstance().logout();
        // After logout, autoLogin fails with no saved signature and leaves no current account.
        assertFalse(LoginManager.getInstance().autoLogin());
        assertNull(LoginManager.getInstance().getAccount());
    }
}
