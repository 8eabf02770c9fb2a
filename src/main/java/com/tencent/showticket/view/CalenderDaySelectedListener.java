/*
 * Reacts to a day tapped in one of a CalenderView's three stacked month views. It clears the
 * selection in the other two months and records the tap position within the scroll content. When
 * the date has listed items, it pads and scrolls the month scroll view so the tapped row sits near
 * the top, then shows that day's popup.
 */
package com.tencent.showticket.view;

import android.view.View;

import java.util.ArrayList;

/**
 * The listener implements com.tencent.showticket.view.MonthView.OnOneDaySelectedListener.
 */
class CalenderDaySelectedListener implements MonthView.OnOneDaySelectedListener {
    /**
     * The instance of CalenderView.
     */
    final CalenderView calenderView;

    /**
     * Constructor.
     *
     * @param calenderView
     */
    CalenderDaySelectedListener(final CalenderView calenderView) {
        this.calenderView = calenderView;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.tencent.showticket.view.MonthView.OnOneDaySelectedListener#onDaySelected
     * (android.view.View, java.lang.String, int, int)
     */
    @Override
    public void onDaySelected(final View view, final String dateTime, final int monthY1, final int monthY2) {
        // Months are compared by view id, so the month that fired keeps its selection and only one
        // day stays selected across all three.
        if (view.getId() != calenderView.firstMonthView.getId()) {
            calenderView.firstMonthView.clearSelection();
        }
        if (view.getId() != calenderView.secondMonthView.getId()) {
            calenderView.secondMonthView.clearSelection();
        }
        if (view.getId() != calenderView.thirdMonthView.getId()) {
            calenderView.thirdMonthView.clearSelection();
        }
        // tappedCellY becomes the tapped cell's offset within the stacked months, adding the
        // heights of the months above it. For example, monthY2 = 40 in the second month, with the
        // first month 300 tall, gives 340.
        if (view.getId() == calenderView.firstMonthView.getId()) {
            // Only the vertical offset needs the heights above added; monthY1 is stored as the x
            // offset unchanged.
            calenderView.tappedCellY = monthY2;
            calenderView.tappedCellX = monthY1;
        } else if (view.getId() == calenderView.secondMonthView.getId()) {
            calenderView.tappedCellY = calenderView.firstMonthView.getMeasuredHeight() + monthY2;
            calenderView.tappedCellX = monthY1;
        } else if (view.getId() == calenderView.thirdMonthView.getId()) {
            calenderView.tappedCellY = calenderView.firstMonthView.getMeasuredHeight() + calenderView.secondMonthView.getMeasuredHeight() + monthY2;
            calenderView.tappedCellX = monthY1;
        }
        // Dates missing from itemsByDate, or mapped to an empty list, get no popup and no scroll,
        // though the selection and tap position are still updated.
        if (calenderView.itemsByDate.containsKey(dateTime)
                && ((ArrayList) calenderView.itemsByDate.get(dateTime)).size() != 0) {
            if (calenderView.popupWindow != null && calenderView.popupWindow.isShowing()) {
                calenderView.popupWindow.dismiss();
            }
            int calenderHeight = calenderView.firstMonthView.getMeasuredHeight() + calenderView.secondMonthView.getMeasuredHeight()
                    + calenderView.thirdMonthView.getMeasuredHeight();
            // Measures the content from one cell above the tapped cell to the bottom; if that is
            // shorter than the scroll view, bottom padding fills the gap so the scroll below can
            // reach. For example, months totalling 900, tappedCellY 800 and cell height 50 leave
            // 900 - 750 = 150, so a 400-tall scroll view gets 250 padding.
            if ((calenderHeight - (calenderView.tappedCellY - calenderView.thirdMonthView.getCellHeight()))
                    < calenderView.monthScrollView.getMeasuredHeight()) {
                int paddingBottom = calenderView.monthScrollView.getMeasuredHeight() - (calenderHeight - (calenderView.tappedCellY - calenderView.thirdMonthView.getCellHeight()));
                calenderView.monthScrollView.setPadding(0, 0, 0, paddingBottom);
            }
            // Puts the top of the scroll view one cell height above the tapped cell, 750 in the
            // example above.
            calenderView.monthScrollView.scrollTo(calenderView.tappedCellX, calenderView.tappedCellY
                    - calenderView.firstMonthView.getCellHeight());
            calenderView.showPopup(dateTime, monthY1, monthY2);
        }
    }
}
