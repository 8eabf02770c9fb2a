package com.tencent.showticket.view;

/**
 * The watcher of the account input. The saved signature belongs to the saved account, so a
 * changed account drops the auto-filled password just as an edit of the password does.
 */
class AccountTextWatcher extends PasswordTextWatcher {

    /**
     * Constructor.
     *
     * @param loginView the instance of LoginView
     */
    AccountTextWatcher(final LoginView loginView) {
        super(loginView);
    }
}
