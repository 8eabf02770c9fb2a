/*
 * Dialog button handler that broadcasts the cancel-update-download action, limited to receivers
 * holding the receive-broadcast permission. It then closes the update confirmation activity.
 */
package com.tencent.showticket.activity;

import android.content.DialogInterface;
import android.content.Intent;

class UpdateCancelDownloadListener implements DialogInterface.OnClickListener
{
	final UpdateConfirmActivity activity;
	
	UpdateCancelDownloadListener(UpdateConfirmActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		Intent intent = new Intent();
		intent.setAction("com.tencent.qqshowticket.cancel.download.update");
		activity.context.sendBroadcast(intent,"com.tencent.showticket.permission.RECEIVE_BROADCAST");
		activity.finish();
	}
}
