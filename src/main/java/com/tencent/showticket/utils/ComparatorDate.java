/*
 * Orders SelectDateAdapter date items by comparing their date fields as text with case ignored,
 * smallest string first.
 */
package com.tencent.showticket.utils;

import com.tencent.showticket.adapter.SelectDateAdapter.DateItem;

import java.util.Comparator;

public class ComparatorDate implements Comparator {

	public int compareByName(DateItem a, DateItem b) {
		return a.date.compareToIgnoreCase(b.date);
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareByName((DateItem) arg0, (DateItem) arg1);
	}
}
