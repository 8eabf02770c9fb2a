/*
 * Touch listener for the time axis: on finger-up it clears the selection mark and redraws, and it
 * hands every event to the axis's gesture detector, returning that detector's result.
 */
package com.tencent.showticket.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * 时间轴上触摸监听器
 *
 */
class TimeAxisTouchListener implements View.OnTouchListener {
	
	final TimeAxis axis;
	
	/**
	 * 时间轴上触摸监听器
	 * @param timeAxis 当前时间轴
	 */
	TimeAxisTouchListener(TimeAxis timeAxis) {
       axis = timeAxis;
	}

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // 手指抬起时移除选中状态
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The selection set in the gesture listener's onDown lasts only until the finger
            // lifts.
            axis.hasSelection = false;
            axis.invalidate();
        }

        return axis.gestureDetector.onTouchEvent(event);
    }
}
