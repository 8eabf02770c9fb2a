package com.tencent.showticket.activity;

import android.content.DialogInterface;

/**
 * 微信分享对话框，取消按钮点击事件
 *
 * 
 */
class ShareDialogDismissListener implements DialogInterface.OnClickListener {

    final ShareWxClickListener parent;

    /**
     * 构造函数
     *
     * @param father 父级点击事件类
     */
    ShareDialogDismissListener(ShareWxClickListener father) {
        parent = father;
    }

    /**
     * 微信分享对话框，取消按钮点击事件
     *
     * @param dialog 对话框对象
     * @param which 被点击的按钮
     */
    public void onClick(DialogInterface dialog, int which) {
        // Dismisses the dialog that ShareWxClickListener stored on the activity, reached through
        // both parent links.
        parent.parent.activity.dialog.dismiss();
    }
}
