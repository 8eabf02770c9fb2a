package com.tencent.showticket.view;

import android.widget.CompoundButton;

/**
 * The listener implements
 * android.widget.CompoundButton.OnCheckedChangeListener.
 */
class LoginAutoLoginCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * The instance of LoginView.
     */
    final LoginView loginView;

    /**
     * Constructor.
     *
     * @param loginView the instance of LoginView
     */
    LoginAutoLoginCheckListener(final LoginView loginView) {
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
        // Turning auto-login on forces save-password on. Unchecking auto-login leaves
        // save-password as it is.
        if (isChecked) {
            loginView.savePwdCheckBox.setChecked(true);
        }
    }
}
