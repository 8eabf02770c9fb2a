/*
 * Changes the background of the shared ActivityManager.rightImage to follow a press. Down sets the
 * pressed drawable, up restores the selector, and so does a move once the view is no longer
 * pressed.
 */
package com.tencent.showticket.activity;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.showticket.R;

/**
 * 界面顶部按钮触屏事件
 *
 * 
 */
final class ButtonTouchListener implements View.OnTouchListener {

    /**
     * 界面顶部按钮触屏事件
     *
     * @param v View
     * @param event MotionEvent
     * @return 是否消费此事件
     */
    public boolean onTouch(View v, MotionEvent event) {
        // 更改右侧按钮样式
        if (event.getAction() == MotionEvent.ACTION_UP) {
            ActivityManager.rightImage.setBackgroundResource(R.drawable.nav_button_order_state_bg_selector);
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ActivityManager.rightImage.setBackgroundResource(R.drawable.nav_button_order_state_pressed);
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (!v.isPressed()) {
                ActivityManager.rightImage.setBackgroundResource(R.drawable.nav_button_order_state_bg_selector);
            }
        }
        // Returning false leaves the event to the view's own click handling.
        return false;
    }
}
