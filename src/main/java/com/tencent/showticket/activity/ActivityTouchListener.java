/*
 * Swaps the shared title-bar back image between two background drawables as a touch goes down,
 * moves and lifts, so the image follows the pressed state of the view this listener is attached
 * to.
 */
package com.tencent.showticket.activity;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.showticket.R;

final class ActivityTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP) {

            ActivityManager.leftImage.setBackgroundResource(R.drawable.btn_selector_title_back);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            ActivityManager.leftImage
                    .setBackgroundResource(R.drawable.btn_selector_title_back_white);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {

            // Dragging the finger off the view clears its pressed state, so the normal background
            // comes back before the finger lifts.
            if (!v.isPressed()) {
                ActivityManager.leftImage.setBackgroundResource(R.drawable.btn_selector_title_back);
            }
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
