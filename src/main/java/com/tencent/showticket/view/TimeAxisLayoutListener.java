/*
 * On each global layout pass, stores the view width on the axis and places the axis line at one
 * third of the view height using integer division, so a height of 270 gives 90 and a height of 100
 * gives 33.
 */
package com.tencent.showticket.view;

import android.view.ViewTreeObserver;

/**
 * 时间轴布局监听器
 *
 */
class TimeAxisLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	
	final TimeAxis timeAxis;
	
	/**
	 * 时间轴布局监听器
	 * @param axis 当前时间轴
	 */
	TimeAxisLayoutListener(TimeAxis axis) {
       timeAxis = axis;
	}

    @Override
    public void onGlobalLayout() {
        timeAxis.axisY = timeAxis.getHeight() / 3;
        timeAxis.width = timeAxis.getWidth();
    }
}
