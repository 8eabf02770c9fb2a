/*
 * Gives the touched view focus on a down or up event if it does not already have it. It returns
 * false so the view still handles the touch normally.
 */
package com.tencent.showticket.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 设置输入框焦点
 *
 *
 */
class FocusTouchListener implements View.OnTouchListener {
    final SoftAgreementActivity activity;

    /**
     * 构造函数
     *
     * @param act 上下文
     */
    FocusTouchListener(SoftAgreementActivity act) {
        activity = act;
    }

    /**
     * 点击时获取焦点
     *
     * @param v 点击的view
     * @param event 类型
     * @return 是否消费
     */
    public boolean onTouch(View v, MotionEvent event) {
        // Move and any other actions leave focus unchanged.
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_UP:
            if (!v.hasFocus()) {
                v.requestFocus();
            }
            break;
        default:
            break;
        }
        return false;
    }
}
