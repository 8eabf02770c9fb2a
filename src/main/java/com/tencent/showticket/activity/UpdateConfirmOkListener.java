/*
 * Dialog button handler that only finishes the update confirmation activity, with no broadcast or
 * other side effect.
 */
package com.tencent.showticket.activity;

import android.content.DialogInterface;

class UpdateConfirmOkListener implements DialogInterface.OnClickListener
{
	final UpdateConfirmActivity activity;
	
	UpdateConfirmOkListener(UpdateConfirmActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.finish();
	}
}
