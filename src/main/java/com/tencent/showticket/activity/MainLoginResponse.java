package com.tencent.showticket.activity;

import com.tencent.elife.asyn.DataResponse;
import com.tencent.elife.login.LoginManager;
import com.tencent.elife.login.WtAccount;
import com.tencent.stat.StatConfig;

/**
 * On any response, passes the logged-in account's uin to StatConfig.setQQ. The response values
 * themselves are not used.
 */
class MainLoginResponse extends DataResponse
{
    final MainActivity activity;

    MainLoginResponse(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public void reportAccount(Boolean result, int i, Object obj, Object extra)
    {
        WtAccount wtaccount = LoginManager.getInstance().getAccount();
        // Skipped unless logged in with a non-null account.
        if(LoginManager.getInstance().isLogined() && wtaccount != null)
            StatConfig.setQQ(activity.context.getApplicationContext(), wtaccount.getUin());
    }

    @Override
    public void onResponse(Object obj, int i, Object data, Object extra)
    {
        // obj must be a Boolean, or the cast throws ClassCastException.
        reportAccount((Boolean)obj, i, data, extra);
    }
}
