/*
 * Login data response that, when called back, sets the statistics QQ number to the current
 * account's uin.
 */
package com.tencent.showticket.activity;

import com.tencent.elife.asyn.DataResponse;
import com.tencent.elife.login.LoginManager;
import com.tencent.elife.login.WtAccount;
import com.tencent.stat.StatConfig;

class MainLoginResponse extends DataResponse
{
    final MainActivity activity;

    MainLoginResponse(MainActivity mainActivity)
    {
        activity = mainActivity;
    }

    /**
     * Sets the QQ number in StatConfig only when the login manager reports a login and an account
     * object exists; otherwise nothing happens.
     */
    public void reportAccount(Boolean result, int arg1, Object data, Object extra)
    {
        WtAccount account = LoginManager.getInstance().getAccount();
        if(LoginManager.getInstance().isLogined() && account != null)
            StatConfig.setQQ(activity.context.getApplicationContext(), account.getUin());
    }

    @Override
    public void onResponse(Object result, int arg1, Object data, Object extra)
    {
        // result must be a Boolean, or the cast throws ClassCastException.
        reportAccount((Boolean)result, arg1, data, extra);
    }
}
