package com.tencent.showticket.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The watcher implements android.text.TextWatcher for the account input.
 */
class AccountTextWatcher implements TextWatcher {
    /**
     * The instance of LoginView.
     */
    final LoginView loginView;

    /**
     * Constructor.
     *
     * @param loginView the instance of LoginView
     */
    AccountTextWatcher(final LoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count,
            final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before,
            final int count) {
    }

    /**
     * The saved signature belongs to the saved account: once the account changes, the auto-filled
     * password is cleared so that it is not sent for another account.
     */
    @Override
    public void afterTextChanged(final Editable s) {
        if (loginView.passwordAutoFilled) {
            loginView.passwordAutoFilled = false;
            loginView.passwordInput.setText("");
        }
    }
}
