/*
 * Serves one button as both login and logout on MyShowActivity. When nobody is logged in, it
 * pushes LoginActivity. Otherwise it shows a logout confirmation whose buttons are
 * LogoutConfirmListener and LogoutCancelListener. The dialog is built on first use and cached on
 * activity.logoutDialog, so later clicks reuse that instance.
 */
package com.tencent.showticket.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.tencent.elife.login.LoginManager;
import com.tencent.showticket.R;

/**
 * 登录/注销用户
 * 
 */
class LogoutClickListener implements View.OnClickListener
{
	final MyShowActivity activity;
	
	LogoutClickListener(MyShowActivity activity)
	{
		this.activity = activity;
	}
	
    @Override
    public void onClick(View v)
    {
        if (!LoginManager.getInstance().isLogined())
        {
            // Unlike the feedback and purchased-tickets entries, no login_to_flag extra is put
            // here.
            Intent intent = new Intent(activity, LoginActivity.class);
            ActivityManager.pushPage(activity.context.getString(R.string.xiao_u_login), intent);
        }
        else
        {
            // The dialog is built only while the field is null, so its title, message and
            // listeners are fixed at first use.
            if (activity.logoutDialog == null)
            {
                AlertDialog.Builder logoutBuilder = new AlertDialog.Builder(ActivityManager.getContext());
                // The title, message and button labels are given as raw resource ids rather than R
                // constants.
                logoutBuilder.setTitle(2131230926);
                logoutBuilder.setMessage(2131230928);
                logoutBuilder.setPositiveButton(2131230929,
                    new LogoutConfirmListener(this));
                logoutBuilder.setNegativeButton(2131230930,
                    new LogoutCancelListener(this));
                activity.logoutDialog = logoutBuilder.create();
                activity.logoutDialog.setCanceledOnTouchOutside(false);
            }
            // An exception from show() is printed, and the click then ends without any further
            // effect.
            try
            {
                activity.logoutDialog.show();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
