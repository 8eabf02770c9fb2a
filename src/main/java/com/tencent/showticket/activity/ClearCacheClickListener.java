package com.tencent.showticket.activity;

import android.app.AlertDialog;
import android.view.View;

import com.tencent.showticket.R;

class ClearCacheClickListener
    implements android.view.View.OnClickListener
{

    final MoreActivity activity;

    ClearCacheClickListener(MoreActivity moreActivity)
    {
        activity = moreActivity;
    }

    @Override
    public void onClick(View view)
    {
        // Builds a confirm dialog on ActivityManager's context. Positive runs
        // ClearCacheConfirmListener and negative runs CacheDialogCancelListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityManager.getContext());
        builder.setTitle(R.string.more_clear_cache_title);
        builder.setMessage(activity.getString(R.string.more_clear_cache_question));
        builder.setPositiveButton(R.string.dialog_ok, new ClearCacheConfirmListener(this));
        builder.setNegativeButton(R.string.more_dialog_cancel, new CacheDialogCancelListener(this));
        // The dialog is kept in activity.clearCacheDialog and is not dismissed by outside touches.
        activity.clearCacheDialog = builder.create();
        activity.clearCacheDialog.setCanceledOnTouchOutside(false);
        activity.clearCacheDialog.show();
    }
}
