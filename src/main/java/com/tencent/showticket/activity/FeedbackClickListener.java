/*
 * Handles the feedback entry in MoreActivity. Logged-in users go straight to FeedBackActivity, and
 * everyone else is sent to LoginActivity with login_to_flag 3 under the login page title.
 */
package com.tencent.showticket.activity;

import android.content.Intent;
import android.view.View;

import com.tencent.elife.login.LoginManager;
import com.tencent.showticket.R;

class FeedbackClickListener implements View.OnClickListener
{
	final MoreActivity activity;
	
	FeedbackClickListener(MoreActivity activity)
	{
		this.activity = activity;
	}
	
    @Override
    public void onClick(View v)
    {
        if (LoginManager.getInstance().isLogined())
        {
            Intent intent = new Intent(activity, FeedBackActivity.class);
            ActivityManager.pushPage(activity.context.getString(R.string.more_feedback), intent);
        }
        else
        {
            Intent intent = new Intent(activity, LoginActivity.class);
            // Other entries pass different values: MyShowLoginClickListener passes 1, and
            // LogoutClickListener's login branch puts no flag at all.
            intent.putExtra("login_to_flag", 3);
            ActivityManager.pushPage(activity.context.getString(R.string.xiao_u_login), intent);
        }
    }
}
