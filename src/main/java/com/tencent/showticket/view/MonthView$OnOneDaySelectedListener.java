package com.tencent.showticket.view;

import android.view.View;

public interface MonthView$OnOneDaySelectedListener {
	/**
	 * selectedDate is yyyyMMdd; x is the cell centre and y its bottom edge.
	 */
	public abstract void onDaySelected(View v, String selectedDate, int x, int y);
}
