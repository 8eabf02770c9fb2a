/*
 * Sorts CityAdapter list items by their pinyin text, ignoring case, so "beijing" and "Beijing"
 * compare equal.
 */
package com.tencent.showticket.utils;

import com.tencent.showticket.adapter.CityAdapter;

import java.util.Comparator;

public class ComparatorCity implements Comparator {

	public int compareByName(CityAdapter.CityListItem a,
			CityAdapter.CityListItem b) {
		return a.pinyin.compareToIgnoreCase(b.pinyin);
	}

	/**
	 * Casts both arguments, so any other element type throws ClassCastException.
	 */
	@Override
	public int compare(Object arg0, Object arg1) {
		return compareByName((CityAdapter.CityListItem) arg0,
				(CityAdapter.CityListItem) arg1);
	}
}
