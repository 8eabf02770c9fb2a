/*
 * Closes the update confirmation activity when its dialog is cancelled, for example with the back
 * key.
 */
package com.tencent.showticket.activity;

import android.content.DialogInterface;

class UpdateConfirmCancelListener implements DialogInterface.OnCancelListener
{
	final UpdateConfirmActivity activity;
	
	UpdateConfirmCancelListener(UpdateConfirmActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		activity.finish();
	}
}
