/*
 * Handles the OK button of the clear-cache dialog. It shows a progress dialog on the owning
 * MoreActivity and starts the background clear, reaching the activity through the
 * ClearCacheClickListener that built the dialog.
 */
package com.tencent.showticket.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.tencent.showticket.R;

class ClearCacheConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    final ClearCacheClickListener owner;

    ClearCacheConfirmListener(ClearCacheClickListener clearCacheClickListener)
    {
        owner = clearCacheClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The progress dialog is created only the first time and kept on the activity, so later
        // confirms reuse the same dialog.
        if(owner.activity.progressDialog == null)
            owner.activity.progressDialog = new ProgressDialog(ActivityManager.getContext());
        owner.activity.progressDialog.setCanceledOnTouchOutside(false);
        owner.activity.progressDialog.show();
        // The message is set after show(). The work then runs on a new CacheClearThread,
        // off the UI thread.
        owner.activity.progressDialog.setMessage(owner.activity.getString(R.string.more_clearing_cache));
        (new CacheClearThread(this)).start();
    }
}
