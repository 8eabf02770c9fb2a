/*
 * Negative button of the logout dialog: it dismisses activity.logoutDialog and leaves the login
 * state untouched.
 */
package com.tencent.showticket.activity;

import android.content.DialogInterface;

class LogoutCancelListener implements DialogInterface.OnClickListener
{
	final LogoutClickListener owner;
	
	LogoutCancelListener(LogoutClickListener owner)
	{
		this.owner = owner;
	}
	
	@Override
    public void onClick(DialogInterface dialog, int which)
    {
        owner.activity.logoutDialog.dismiss();
    }
}
