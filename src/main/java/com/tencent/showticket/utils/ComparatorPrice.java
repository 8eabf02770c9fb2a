/*
 * Orders price items from lowest to highest numeric price.
 */
package com.tencent.showticket.utils;

import com.tencent.showticket.adapter.SelectPriceAdapter;

import java.util.Comparator;

public class ComparatorPrice implements Comparator {

	/**
	 * Returns only -1, 0 or 1, whatever the size of the gap between the two prices.
	 */
	public int comparePrice(SelectPriceAdapter.PriceItem a,
			SelectPriceAdapter.PriceItem b) {
		if (a.price < b.price) {

			return -1;
		} else if (a.price == b.price) {

			return 0;
		}

		return 1;
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		return comparePrice((SelectPriceAdapter.PriceItem) arg0,
				(SelectPriceAdapter.PriceItem) arg1);
	}
}
