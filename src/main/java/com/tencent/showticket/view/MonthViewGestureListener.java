/*
 * Turns taps on a MonthView into day selection: a single tap maps its point to a day index and
 * selects that day only when its state is 1.
 */
package com.tencent.showticket.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * The listener implements
 * android.view.GestureDetector.SimpleOnGestureListener.
 */
class MonthViewGestureListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * The instance of MonthView.
     */
    final MonthView monthView;

    /**
     * Constructor.
     *
     * @param monthView MonthView
     */
    MonthViewGestureListener(final MonthView monthView) {
        super();
        this.monthView = monthView;
    }

    /*
     * (non-Javadoc)
     * @see
     * android.view.GestureDetector.SimpleOnGestureListener#onDown(android.
     * view.MotionEvent)
     */
    @Override
    public boolean onDown(final MotionEvent motionEvt) {
        // Returning true makes GestureDetector.onTouchEvent report the down event as handled.
        return true;
    }

    /*
     * (non-Javadoc)
     * @see
     * android.view.GestureDetector.SimpleOnGestureListener#onSingleTapUp(android
     * .view.MotionEvent )
     */
    @Override
    public boolean onSingleTapUp(final MotionEvent motionEvent) {
        if (null != motionEvent) {
            if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
                // The index is bounds-checked before dayStates.get; with 31 states only 0 to 30
                // pass, so a negative or past-the-end index selects nothing.
                int day = monthView.getDayIndexAt((int) motionEvent.getX(),
                        (int) motionEvent.getY());
                // only days whose state is 1 can be selected
                if (day >= 0 && day <= monthView.dayStates.size() - 1
                        && ((Integer) monthView.dayStates.get(day)).intValue() == 1) {
                    // selectedIndex and pendingClick are both set before invalidate, so the redraw
                    // it requests sees the new selection.
                    monthView.selectedIndex = day;
                    monthView.pendingClick = true;
                    monthView.invalidate();
                }
            }
        }
        // Returns false whether or not a day was selected.
        return false;
    }
}
