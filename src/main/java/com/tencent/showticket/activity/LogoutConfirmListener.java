/*
 * Positive button of the logout dialog. It logs the account out, disables auto-login, and resets
 * MyShowActivity's nickname, login button label and avatar to their logged-out defaults.
 */
package com.tencent.showticket.activity;

import android.content.DialogInterface;

import com.tencent.elife.login.LoginManager;
import com.tencent.showticket.R;

class LogoutConfirmListener implements DialogInterface.OnClickListener
{
	final LogoutClickListener owner;
	
	LogoutConfirmListener(LogoutClickListener owner)
	{
		this.owner = owner;
	}
	
	@Override
    public void onClick(DialogInterface dialog, int which)
    {
	    LoginManager.getInstance().logout();
	    LoginManager.getInstance().disableAutoLogin();
	    // The three views are reset directly after the two LoginManager calls return, on the same
	    // click.
	    owner.activity.nickNameText.setText(R.string.not_login);
	    owner.activity.loginButton.setText(R.string.user_login_button);
	    owner.activity.faceImage.setImageResource(R.drawable.head_icon_default);
	    // logoutDialog is set here, because this listener is attached only to that dialog.
	    owner.activity.logoutDialog.dismiss();
    }
}
