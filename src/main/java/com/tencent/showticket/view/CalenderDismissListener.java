package com.tencent.showticket.view;

import android.widget.PopupWindow;

/**
 * The listener implements android.widget.PopupWindow.OnDismissListener.
 */
class CalenderDismissListener implements PopupWindow.OnDismissListener {
    /**
     * The instance of CalenderView.
     */
    final CalenderView calenderView;

    /**
     * Constructor.
     *
     * @param calenderView
     */
    CalenderDismissListener(final CalenderView calenderView) {
        this.calenderView = calenderView;
    }

    /**
     * Listener for PopupWindow,dismiss action.
     */
    @Override
    public void onDismiss() {
        // Removes the bottom padding that CalenderDaySelectedListener added before showing the
        // popup, so the scroll range returns to the content's own height.
        calenderView.monthScrollView.setPadding(0, 0, 0, 0);
    }
}
