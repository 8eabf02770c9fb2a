/*
 * When the update dialog is cancelled, stores the current time as the last upgrade alert time.
 * This is the same record the ignore button writes through ShowTicketPreference.
 */
package com.tencent.showticket.utils;

import android.content.DialogInterface;

import com.tencent.showticket.ShowTicketPreference;

/**
 * 取消更新提示框：记录提示时间，一周内自动检查不再提示
 */
final class UpdateDialogCancelListener implements DialogInterface.OnCancelListener
{
    final UpdateUtils.AppVersion version;

    UpdateDialogCancelListener(UpdateUtils.AppVersion version)
    {
        this.version = version;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        ShowTicketPreference.getInstance().setLastAlertUpgradeTime(System.currentTimeMillis());
    }
}
