package com.tencent.showticket.view;

import android.widget.CompoundButton;

/**
 * The listener implements
 * android.widget.CompoundButton.OnCheckedChangeListener.
 */
class LoginSavePwdCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * The instance of LoginView.
     */
    final LoginView loginView;

    /**
     * Constructor.
     *
     * @param loginView the instance of LoginView
     */
    LoginSavePwdCheckListener(final LoginView loginView) {
        this.loginView = loginView;
    }

    /*
     * (non-Javadoc)
     * @see
     * android.widget.CompoundButton.OnCheckedChangeListener#onCheckedChanged
     * (android.widget.CompoundButton, boolean)
     */
    @Override
    public void onCheckedChanged(final CompoundButton buttonView,
            final boolean isChecked) {
        // Turning save-password off forces auto-login off. Together with
        // LoginAutoLoginCheckListener, this keeps auto-login from ever being on while
        // save-password is off.
        if (!isChecked) {
            loginView.autoLoginCheckBox.setChecked(false);
        }
    }
}
