/*
 * Dismisses the download-failed dialog when its button is pressed, whatever button index arrives
 * in which.
 */
package com.tencent.showticket.utils;

import android.content.DialogInterface;

/**
 * 下载失败提示框的确定按钮：关闭提示框
 */
final class DownloadFailedConfirmListener implements DialogInterface.OnClickListener
{
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
