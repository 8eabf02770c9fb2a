package com.tencent.showticket.view;

import android.view.View;

/**
 * The listener implements android.view.View.OnClickListener.
 */
class LoginRefreshPictureClickListener implements View.OnClickListener {
    /**
     * The instance of LoginView.
     */
    final LoginView loginView;

    /**
     * Constructor.
     *
     * @param loginView the instance of LoginView
     */
    LoginRefreshPictureClickListener(final LoginView loginView) {
        this.loginView = loginView;
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(final View view) {
        // Requests a new verify picture. The result arrives in
        // LoginWtloginCallback.OnRefreshPictureData.
        loginView.loginHelperListener.RefreshPictureData("", 0);
    }
}
