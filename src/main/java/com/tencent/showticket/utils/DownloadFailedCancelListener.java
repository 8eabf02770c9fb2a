/*
 * Dismisses the download-failed dialog when the user cancels it, for example with the back key.
 */
package com.tencent.showticket.utils;

import android.content.DialogInterface;

/**
 * 取消下载失败提示框：关闭提示框
 */
final class DownloadFailedCancelListener implements DialogInterface.OnCancelListener
{
    @Override
    public void onCancel(DialogInterface dialog)
    {
        dialog.dismiss();
    }
}
