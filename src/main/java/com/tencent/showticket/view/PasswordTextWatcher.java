package com.tencent.showticket.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The watcher implements android.text.TextWatcher for the password input (and, through
 * AccountTextWatcher, for the account input).
 */
class PasswordTextWatcher implements TextWatcher {
    /**
     * The instance of LoginView.
     */
    final LoginView loginView;

    /**
     * Constructor.
     *
     * @param loginView the instance of LoginView
     */
    PasswordTextWatcher(final LoginView loginView) {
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
     * An auto-filled password only stands for the saved signature (the field holds the account
     * text). Any edit of it means a typed password: the filled text is cleared and the saved
     * signature is no longer used.
     */
    @Override
    public void afterTextChanged(final Editable s) {
        if (loginView.passwordAutoFilled) {
            loginView.passwordAutoFilled = false;
            loginView.passwordInput.setText("");
        }
    }
}
