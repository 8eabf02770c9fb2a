/*
 * Orders CollectStarBean items by creation time text, ignoring case. A null creation time on
 * either side throws NullPointerException while sorting.
 */
package com.tencent.showticket.utils;

import com.tencent.showticket.bean.CollectStarBean;

import java.util.Comparator;

public class ComparatorCollectStarTime implements Comparator {

	public int compareByTime(CollectStarBean a, CollectStarBean b) {
		return a.getCreateTime().compareToIgnoreCase(b.getCreateTime());
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareByTime((CollectStarBean) arg0, (CollectStarBean) arg1);
	}
}
