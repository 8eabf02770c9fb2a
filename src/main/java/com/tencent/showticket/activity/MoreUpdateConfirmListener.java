package com.tencent.showticket.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;

class MoreUpdateConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    final MoreExitClickListener owner;

    MoreUpdateConfirmListener(MoreExitClickListener moreexitclicklistener)
    {
        owner = moreexitclicklistener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        // The progress dialog is created once and reused on later confirms. It is built on
        // ActivityManager's context.
        if(owner.activity.progressDialog == null)
            owner.activity.progressDialog = new ProgressDialog(ActivityManager.getContext());
        owner.activity.progressDialog.setCanceledOnTouchOutside(false);
        owner.activity.progressDialog.show();
        // The message is set after show(). The work then runs on a new CacheClearThread,
        // off the UI thread.
        owner.activity.progressDialog.setMessage(owner.activity.getString(0x7f0a00d9));
        (new CacheClearThread(this)).start();
    }
}
