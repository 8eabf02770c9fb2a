/*
 * Orders StarShowBean items by show time text, ignoring case. Equal strings return 0, so a stable
 * sort keeps their original order.
 */
package com.tencent.showticket.utils;

import com.tencent.showticket.bean.StarShowBean;

import java.util.Comparator;

public class ComparatorStarShowTime implements Comparator {

    public int compareByTime(StarShowBean a, StarShowBean b) {
        return a.getShowTime().compareToIgnoreCase(b.getShowTime());
    }

    @Override
    public int compare(Object arg0, Object arg1) {
        return compareByTime((StarShowBean) arg0, (StarShowBean) arg1);
    }
}
