/*
 * Handles the purchased-tickets entry of MyShowActivity. Logged-out users go to LoginActivity with
 * login_to_flag 1, and logged-in users go to MyBuyTicketsActivity.
 */
package com.tencent.showticket.activity;

import android.content.Intent;
import android.view.View;

import com.tencent.elife.login.LoginManager;
import com.tencent.showticket.R;

class MyShowLoginClickListener implements View.OnClickListener
{
	final MyShowActivity activity;
	
	MyShowLoginClickListener(MyShowActivity activity)
	{
		this.activity = activity;
	}
	
    @Override
    public void onClick(View v)
    {
        if (!LoginManager.getInstance().isLogined())
        {
        	Intent intent = new Intent(activity, LoginActivity.class);
        	// FeedbackClickListener passes 3 for the same extra, so the value differs depending on
        	// which entry started the login.
        	intent.putExtra("login_to_flag", 1);
        	ActivityManager.pushPage(activity.context.getString(R.string.xiao_u_login), intent);
        }
        else
        {
            Intent intent = new Intent(activity, MyBuyTicketsActivity.class);
            ActivityManager.pushPage(activity.context.getString(R.string.my_buy_tickets), intent);
        }
    }
}
