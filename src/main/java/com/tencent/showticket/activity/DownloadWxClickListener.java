/*
 * Reaches the activity through two parent links and starts a market view intent for the WeChat
 * package.
 */
package com.tencent.showticket.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 微信分享对话框，去下载按钮点击事件：打开微信的下载页面
 */
class DownloadWxClickListener implements DialogInterface.OnClickListener
{
    final ShareWxClickListener parent;

    DownloadWxClickListener(ShareWxClickListener father)
    {
        parent = father;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        // An exception from startActivity, such as no app handling market URIs, is printed and
        // ignored.
        try
        {
            parent.parent.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.tencent.mm")));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
