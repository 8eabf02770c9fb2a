package com.tencent.showticket.activity;

import android.app.AlertDialog;
import android.view.View;

class MoreExitClickListener
    implements android.view.View.OnClickListener
{

    final MoreActivity activity;

    MoreExitClickListener(MoreActivity moreactivity)
    {
        activity = moreactivity;
    }

    @Override
    public void onClick(View view)
    {
        // Builds a confirm dialog on ActivityManager's context. Positive runs
        // MoreUpdateConfirmListener and negative runs CacheDialogCancelListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityManager.getContext());
        builder.setTitle(0x7f0a000e);
        builder.setMessage(activity.getString(0x7f0a00d8));
        builder.setPositiveButton(0x7f0a000f, new MoreUpdateConfirmListener(this));
        builder.setNegativeButton(0x7f0a0010, new CacheDialogCancelListener(this));
        // The dialog is kept in activity.updateDialog and is not dismissed by outside touches.
        activity.updateDialog = builder.create();
        activity.updateDialog.setCanceledOnTouchOutside(false);
        activity.updateDialog.show();
    }
}
