/*
 * Orders CollectStarShowBean items by their time strings as text with case ignored. Passing the
 * two arguments the other way round gives descending order.
 */
package com.tencent.showticket.utils;

import com.tencent.showticket.bean.CollectStarShowBean;

import java.util.Comparator;

public class ComparatorCollectStarShowTime implements Comparator {

	public int compareByTime(CollectStarShowBean a, CollectStarShowBean b) {
		// 按时间升序
		return a.getTime().compareToIgnoreCase(b.getTime());
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareByTime((CollectStarShowBean) arg0, (CollectStarShowBean) arg1);
	}
}
