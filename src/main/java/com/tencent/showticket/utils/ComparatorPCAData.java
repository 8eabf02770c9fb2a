/*
 * Orders address cells by their code strings, ignoring case. Codes of unequal length compare
 * character by character, not by numeric value.
 */
package com.tencent.showticket.utils;

import com.tencent.showticket.bean.AddressCityBean;

import java.util.Comparator;

public class ComparatorPCAData implements Comparator {

	public int compareByName(AddressCityBean.PCACell a,
			AddressCityBean.PCACell b) {
		return a.getCode().compareToIgnoreCase(b.getCode());
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareByName((AddressCityBean.PCACell) arg0,
				(AddressCityBean.PCACell) arg1);
	}
}
