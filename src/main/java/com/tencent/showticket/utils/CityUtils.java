/*
 * Caches a city list in static state for looking up city ids by name. init must run before
 * getCityId, which returns -1 until then and again after release.
 */
package com.tencent.showticket.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.showticket.R;
import com.tencent.showticket.bean.CityBean;

import java.util.ArrayList;

/**
 * 城市工具类
 */
public class CityUtils {

	private static ArrayList cityList = new ArrayList();
	private static Context appContext = null;
	private static boolean initialized = false;

	// 获取城市ID
	public static int getCityId(String cityName) {
		if (appContext == null || isInitialized() == false
				|| TextUtils.isEmpty(cityName))
			return -1;
		// A name ending with the city_title string has its final character removed before
		// comparison.
		if (cityName.endsWith(appContext.getString(R.string.city_title))) {
			cityName = cityName
					.substring(0, cityName.length() - 1);
		}
		if (cityList == null || cityList.size() == 0)
			return -1;
		for (int i = 0; i < cityList.size(); i++) {
			// Only a city whose flag has '1' as its second character can match, and the first such
			// match wins.
			if (((CityBean) cityList.get(i)).getName().equals(cityName)
					&& ((CityBean) cityList.get(i)).getFlag().charAt(1) == '1') {
				return ((CityBean) cityList.get(i)).getId();
			}
		}

		return -1;
	}

	/**
	 * 初始化，缓存城市列表数据
	 */
	public static void init(Context context, ArrayList citylist) {
		// Each call appends, so calling init twice duplicates entries. release sets the list to
		// null, which this method recreates.
		appContext = context.getApplicationContext();
		if (cityList == null) {
			cityList = new ArrayList();
		}
		cityList.addAll(citylist);
		initialized = true;
	}

	/**
	 * 检测是否已经初始化
	 */
	public static boolean isInitialized() {
		return initialized;
	}

	/**
	 * 释放内存
	 */
	public static void release() {
		appContext = null;
		if (cityList != null) {
			cityList.clear();
			cityList = null;
		}
		initialized = false;
	}
}
