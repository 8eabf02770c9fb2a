/*
 * Turns gestures on a TimeAxis into changes of its fields and its scroll position. Down stops any
 * running scroll, records the touch point and marks the plan under it as selected. Scroll moves
 * the view by the finger's movement unless isOutOfBounds reports true. Fling starts a 500 ms
 * scroller run. A single tap finds the plan again and reports it to clickListener unless its state
 * is 1 or 2.
 */
package com.tencent.showticket.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 时间轴手势监听器
 *
 */
class TimeAxisGestureListener implements GestureDetector.OnGestureListener {
	
	final TimeAxis timeAxis;
	
	/**
	 * 时间轴手势监听器
	 * 
	 * @param axis 属于的时间轴
	 */
	TimeAxisGestureListener(TimeAxis axis) {
       timeAxis = axis;
	}

    @Override
    public boolean onDown(MotionEvent e) {

        // 停止当前滚动
        timeAxis.scroller.forceFinished(true);

        // currentScrollX of -1 means no scroll has happened yet. minScrollX and maxScrollX receive
        // the down point's x and y, and findPlanAt receives them both here and on tap.
        timeAxis.lastScrollX = e.getX();
        timeAxis.currentScrollX = -1;
        timeAxis.minScrollX = e.getX();
        timeAxis.maxScrollX = e.getY();
        timeAxis.selectedIndex = timeAxis.findPlanAt(timeAxis.minScrollX, timeAxis.maxScrollX, timeAxis.minScrollX, timeAxis.maxScrollX);
        // When no plan is under the finger, no selection is shown, though selectedIndex is still
        // set to -1.
        if (timeAxis.selectedIndex != -1) {
            timeAxis.hasSelection = true;
            timeAxis.invalidate();
        }
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        // The cast applies before the division, so a velocity of 1500.7 gives 1500 / 3 = 500 px of
        // travel over 500 ms.
        int offset = (int) velocityX / 3;
        if (e1.getX() > e2.getX()) {
            timeAxis.scroller.startScroll(0, 0, offset, 0, 500);
        } else {
            timeAxis.scroller.startScroll(0, 0, offset, 0, 500);
        }

        // lastScrollX is reset to 0 because the scroller starts from x 0. computeScroll is then
        // called at once.
        timeAxis.lastScrollX = 0;
        timeAxis.computeScroll();
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        timeAxis.currentScrollX = e2.getX();
        // The view scrolls by the negated delta, so moving the finger 20 px to the right calls
        // scrollBy(-20, 0), and scrollOffset adds +20. While out of bounds, lastScrollX is not
        // updated, so the delta is measured from the last in-bounds position.
        timeAxis.scrollDelta = timeAxis.currentScrollX - timeAxis.lastScrollX;
        if (!timeAxis.isOutOfBounds()) {
            timeAxis.scrollOffset += timeAxis.scrollDelta;
            timeAxis.lastScrollX = timeAxis.currentScrollX;
            timeAxis.scrollBy((int) timeAxis.scrollDelta * -1, 0);
        }

        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        timeAxis.lastTouchX = e.getX();
        timeAxis.lastTouchY = e.getY();

        // The down point recorded in onDown and the tap point are both passed to findPlanAt.
        timeAxis.selectedIndex = timeAxis.findPlanAt(timeAxis.minScrollX, timeAxis.maxScrollX, timeAxis.lastTouchX, timeAxis.lastTouchY);
        if (timeAxis.clickListener != null && timeAxis.selectedIndex != -1) {

            // Plans in state 1 or 2 absorb the tap without a callback. StarInfoDataResponse uses
            // state 2 for the show currently being viewed.
            if (timeAxis.plans.get(timeAxis.selectedIndex).getState() == 1 || timeAxis.plans.get(timeAxis.selectedIndex).getState() == 2) {
                return true;
            }

            timeAxis.clickListener.onPlanClicked(timeAxis.selectedIndex);
        }

        // Every tap is reported as consumed, whether or not a plan was hit.
        return true;
    }
}
