/*
 * Starts a login when the submit button is tapped. It first stores the auto-login and
 * save-password choices, then, if the input validates, either sends the account with a password or
 * saved password signature, or, once a verify code is on screen, sends that code instead. Results
 * arrive later through wtlogin callbacks such as those LoginWtloginCallback overrides; this
 * listener only shows the progress dialog and starts the request.
 */
package com.tencent.showticket.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tencent.elife.login.LoginManager;
import com.tencent.elife.login.LoginPreference;
import com.tencent.elife.utils.L;

import oicq.wlogin_sdk.request.WUserSigInfo;

/**
 * The listener implements android.view.View.OnClickListener.
 */
class LoginSubmitClickListener implements View.OnClickListener {

    /**
     * The instance of LoginView.
     */
    final LoginView loginView;

    /**
     * Constructor.
     *
     * @param loginView the instance of LoginView
     */
    LoginSubmitClickListener(final LoginView loginView) {
        this.loginView = loginView;
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(final View view) {
        // The checkbox settings are saved before validation, so they persist even when
        // validateInput rejects the input and nothing is sent.
        LoginPreference.getInstance().saveAutoLoginSetting(loginView.autoLoginCheckBox.isChecked());
        LoginPreference.getInstance().saveSavePwdSetting(loginView.savePwdCheckBox.isChecked());

        if (loginView.validateInput()) {
            // A fresh, empty signature holder is passed to whichever request is made.
            WUserSigInfo wusi = new WUserSigInfo();
            // verifyShown picks the step: false means a password attempt, true means the server
            // asked for a picture code and only that code is sent.
            if (!loginView.verifyShown) {
                L.E("elife.login.view", "GetStWithPasswd:" + loginView.accountText);
                loginView.showProgressDialog();
                String pwdSgn = "";
                if (loginView.savedAccount != null) {
                    pwdSgn = loginView.savedAccount.getPwdSig();
                }
                L.E("elife.login.view", "isAutoSavedAccount:"
                        + loginView.passwordAutoFilled + " " + loginView.accountText);
                // The saved signature is used only when the password field was filled
                // automatically and a non-empty signature exists; otherwise the typed password
                // goes to GetStWithPasswd.
                if (loginView.passwordAutoFilled && !TextUtils.isEmpty(pwdSgn)) {
                    loginView.loginWithPassword(loginView.accountText, pwdSgn);
                    L.E("elife.login.view", "GetStWithPasswd use saved password");
                } else {
                    long appId = LoginManager.getInstance().getAppId();
                    // An appId of 0 is treated as LoginManager never having been initialised, so
                    // the click throws an unchecked exception instead of sending a request.
                    if (appId == 0L) {
                        throw new RuntimeException("must init LoginManager with a appId");
                    }
                    loginView.loginHelperListener.GetStWithPasswd(loginView.accountText,
                            appId,
                            loginView.passwordText,
                            wusi,
                            0);
                }

                InputMethodManager inputManager = (InputMethodManager) loginView.context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden for all three inputs only on the password path; the
                // verify-code path leaves it as it is.
                inputManager.hideSoftInputFromWindow(loginView.passwordInput.getWindowToken(), 0);
                inputManager.hideSoftInputFromWindow(loginView.accountInput.getWindowToken(), 0);
                inputManager.hideSoftInputFromWindow(loginView.verifyCodeInput.getWindowToken(), 0);

            } else {
                loginView.showProgressDialog();
                L.E("elife.login.view", "CheckPictureAndGetSt");
                // The verify code text is sent as bytes from String.getBytes(), that is, in the
                // platform default charset.
                loginView.loginHelperListener.CheckPictureAndGetSt(loginView.accountText,
                        loginView.verifyCodeText.getBytes(),
                        wusi,
                        0);
            }
        }
    }
}
