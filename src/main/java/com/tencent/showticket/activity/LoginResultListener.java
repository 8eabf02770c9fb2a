/*
 * Reacts to the login outcome for LoginActivity. A success starts a background device report, then
 * uses the activity's loginToFlag to push the page the user was heading to and finally removes the
 * login page. A cancel pops back one page, and a failure changes nothing here.
 */
package com.tencent.showticket.activity;

import android.content.Intent;

import com.tencent.elife.login.LoginManager;
import com.tencent.elife.login.WtAccount;
import com.tencent.showticket.R;

class LoginResultListener
    implements LoginManager.LoginListener
{

    final LoginActivity activity;

    LoginResultListener(LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCancel()
    {
        ActivityManager.popBackPage();
    }

    @Override
    public void onLoginFailed(String info)
    {
    }

    @Override
    public void onLoginSuccess(WtAccount account)
    {
        Intent intent;
        (new Thread(new LoginBackgroundReporter(this))).start();
        // Flag 1 opens my tickets, 2 confirm order with the activity's extras, 3 feedback and 4
        // the weibo share with the show's details; each of these resets the flag to -1.
        switch(activity.loginToFlag)
        {
        default:
            break;

        case 2:
            activity.loginToFlag = -1;
            intent = new Intent(activity, ConfirmOrderActivity.class);
            intent.putExtras(activity.extras);
            ActivityManager.pushPage(activity.context.getString(R.string.page_confirm_order), intent);
            break;

        case 4:
            activity.loginToFlag = -1;
            intent = new Intent(activity, ShareToWeiboActivity.class);
            intent.putExtra("show_bitmap", activity.showBitmap);
            intent.putExtra("show_name", activity.showName);
            intent.putExtra("show_id", activity.showId);
            intent.putExtra("partner_id", activity.partnerId);
            intent.putExtra("show_bitmap_url", activity.showBitmapUrl);
            ActivityManager.pushPage(activity.context.getString(R.string.page_share_weibo), intent);
            break;

        case 3:
            activity.loginToFlag = -1;
            intent = new Intent(activity, FeedBackActivity.class);
            ActivityManager.pushPage(activity.context.getString(R.string.more_feedback), intent);
            break;

        case 1:
            activity.loginToFlag = -1;
            intent = new Intent(activity, MyBuyTicketsActivity.class);
            ActivityManager.pushPage(activity.context.getString(R.string.my_buy_tickets), intent);
            break;
        }
        // A flag of -1, whether just reset or already -1 before, removes the login page by name;
        // any other flag pops back one page instead.
        if(activity.loginToFlag == -1)
            ActivityManager.popPage(activity.context.getString(R.string.xiao_u_login));
        else
            ActivityManager.popBackPage();
    }
}
