/*
 * Builds price display text: integer fen amounts become yuan strings, and already formatted price
 * strings become ranges with a prefix, falling back to caller text when a price is missing.
 */
package com.tencent.showticket.utils;

import android.text.TextUtils;

/**
 * 价格格式化 
 */

public class PriceUtils {

	/**
	 * 将分转换为元格式
	 * 
	 * @param price
	 * @return
	 */
	public static String formatPrice(int price) {
		return formatPriceWithPrefix(price, "");
	}
	
	// 将分转换为元格式，并在单价前添加特殊字符前缀
	public static String formatPriceWithPrefix(int price, CharSequence charstr) {
		final StringBuilder sb = new StringBuilder();
		sb.append(charstr);
		
		// Splits fen into yuan and remainder: 1205 gives "12.05", 1250 gives "12.50", and 1200
		// drops the decimals to "12".
		final int dot = price % 100;
		final int yuan = price / 100;
		if (dot == 0) {
			sb.append(yuan);
		} else {
			sb.append(yuan).append(".");
			if (dot > 0 && dot < 10) {
				sb.append('0');
			}
			sb.append(dot);
		}
		return sb.toString();
	}
	
	/**
	 * 格式化最低价~最高价为 ¥price - ¥price/¥price格式
	 */
	public static String formatPriceRange(String priceRange, CharSequence prefix, CharSequence notice) {
		if (TextUtils.isEmpty(priceRange) || "NULL".equals(priceRange.toUpperCase())) {
			return prefix + notice.toString();
		}
		
		final StringBuilder sb = new StringBuilder();
		
		// Only the first and last "~"-separated parts are kept, and the prefix goes before the low
		// price only: "100~280~380" with "¥" gives "¥100-380".
		final String[] arrPrice = priceRange.split("~");
		sb.append(prefix).append(arrPrice[0]);		// 低价
		
		if (arrPrice.length > 1) {	// 高低价
			sb.append("-").append(arrPrice[arrPrice.length - 1]);
		}
		
		return sb.toString();
	}
	
	/**
	 * 格式化单价为价格~价格格式
	 * @param begPrice
	 * @param endPrice
	 * @param desc 当begPrice/endPrice为空、"NULL"或"0"时，显示desc内容
	 * @return
	 */
	public static String formatPricePair(String begPrice, String endPrice, 
			CharSequence prefix, CharSequence desc) {		
		String strPrice = "";
		// If either price is empty, "null" in any case, or exactly "0", the result is prefix plus
		// desc; "80" and "80" collapse to one value.
		if (TextUtils.isEmpty(begPrice) || "NULL".equals(begPrice.toUpperCase()) || "0".equals(begPrice.toUpperCase())
				|| TextUtils.isEmpty(endPrice) || "NULL".equals(endPrice.toUpperCase()) || "0".equals(endPrice.toUpperCase())) {
			strPrice = prefix + desc.toString();
		} else {
			StringBuilder sb = new StringBuilder();
			sb.append(prefix).append(begPrice);
			if (begPrice.equals(endPrice)) {
				strPrice = sb.toString();
			} else {
				sb.append("-").append(endPrice);
				strPrice = sb.toString();
			}
		}
		return strPrice;
	}
}
