/*
 * For the update dialog's ignore button, stores the current time as the last upgrade alert time in
 * the shared ShowTicketPreference instance.
 */
package com.tencent.showticket.utils;

import android.content.DialogInterface;

import com.tencent.showticket.ShowTicketPreference;

/**
 * 忽略此次更新：记录提示时间，一周内自动检查不再提示
 */
final class IgnoreUpdateListener implements DialogInterface.OnClickListener
{
    final UpdateUtils.AppVersion version;

    IgnoreUpdateListener(UpdateUtils.AppVersion version)
    {
        this.version = version;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        ShowTicketPreference.getInstance().setLastAlertUpgradeTime(System.currentTimeMillis());
    }
}
