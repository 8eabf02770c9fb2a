/*
 * Orders CollectShowBean items by their date strings, compared as text with case ignored. The
 * order matches the calendar only if every date uses one fixed-width format.
 */
package com.tencent.showticket.utils;

import com.tencent.showticket.bean.CollectShowBean;

import java.util.Comparator;

/**
 * 根据时间进行排序
 */
public class ComparatorCollectShowTime implements Comparator {

	public int compareByName(CollectShowBean a, CollectShowBean b) {
		return a.getDate().compareToIgnoreCase(b.getDate());
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareByName((CollectShowBean) arg0, (CollectShowBean) arg1);
	}
}
