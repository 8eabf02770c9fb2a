/*
 * Handles the share-to-WeChat button on the show detail page. It logs a click statistic, hides
 * search, and then checks that WeChat is installed and supports the API. If either check fails it
 * shows a warning dialog; otherwise it shares the loaded show.
 */
package com.tencent.showticket.activity;

import android.app.AlertDialog;
import android.view.View;

import com.tencent.showticket.R;
import com.tencent.stat.StatService;

/**
 * 微信分享演出，点击事件
 *
 * 
 */
class ShareWxClickListener implements View.OnClickListener {

    final ShowDetailInitializer parent;

    /**
     * 构造函数
     *
     * @param father 父级初始化类
     */
    ShareWxClickListener(ShowDetailInitializer father) {
        parent = father;
    }

    /**
     * 微信分享演出，点击事件
     *
     * @param v
     *            View
     */
    public void onClick(View v) {
        try {
            StatService.trackCustomEvent(parent.activity.context, "Click", "ClickOfShareToWxFriends");
        } catch (Exception e) {
            // 异常捕获
        }
        ActivityManager.hideSearchWithAnimation();
        // The dialog is kept in activity.dialog so that ShareDialogDismissListener can dismiss it
        // from the cancel button. The positive button is handled by DownloadWxClickListener.
        if (!parent.activity.wxApi.isWXAppInstalled() || !parent.activity.wxApi.isWXAppSupportAPI()) {
            // 安装微信提示对话框
            parent.activity.dialog = new AlertDialog.Builder(parent.activity.context)
                    .setTitle(R.string.dialog_title_warn)
                    .setMessage(R.string.download_weixin_warn)
                    .setPositiveButton(R.string.goto_download, new DownloadWxClickListener(this))
                    .setNegativeButton(R.string.clerk_dialog_cancel_button, new ShareDialogDismissListener(this))
                    .create();
            parent.activity.dialog.show();
            return;
        }

        // detailBean stays null until ShowDetailResponse stores a result, so a tap before the
        // detail loads does nothing.
        if (parent.activity.detailBean != null) {
            parent.activity.shareToWx(0);
        }
    }

}
