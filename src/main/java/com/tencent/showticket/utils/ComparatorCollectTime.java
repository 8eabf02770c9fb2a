/*
 * Orders CollectShowBean items by creation time text rather than by date, comparing strings with
 * case ignored, so "10" sorts before "9".
 */
package com.tencent.showticket.utils;

import com.tencent.showticket.bean.CollectShowBean;

import java.util.Comparator;

public class ComparatorCollectTime implements Comparator {

	public int compareByTime(CollectShowBean a, CollectShowBean b) {
		return a.getCreateTime().compareToIgnoreCase(b.getCreateTime());
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareByTime((CollectShowBean) arg0, (CollectShowBean) arg1);
	}
}
