/*
 * Maps a server coordinate to a fixed city name. init converts each city's degree rectangle to
 * server coordinates once; getCityName then scans those rectangles and returns null until init has
 * run or after release.
 */
package com.tencent.mapapi.internal;

import android.content.Context;
import android.graphics.Point;

import com.tencent.mapapi.common.MapApiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市范围表：由服务器坐标查出所在城市。每个城市以经纬度矩形(西、南、东、北，单位度)表示。
 */
public class CityBoundsManager {
	/**
	 * Names correspond by index to the rows of CITY_BOUNDS, so the two arrays must stay the same
	 * length and order.
	 */
	private static final String[] CITY_NAMES = {"北京市", "上海市", "广州市", "郑州市"};
	private static final double[][] CITY_BOUNDS = {
		{115.42, 39.44, 117.51, 41.06},
		{120.85, 30.67, 122.20, 31.88},
		{112.95, 22.56, 114.05, 23.93},
		{112.70, 34.27, 114.23, 34.98},
	};

	/** 各城市范围的服务器坐标：西南角和东北角。 */
	private List<Point[]> bounds = null;

	public void init(Context context) {
		// Calling init again replaces the list instead of adding to it.
		bounds = new ArrayList<Point[]>();
		for(double[] b : CITY_BOUNDS)
			bounds.add(new Point[] {MapApiUtil.toServerPoint(b[0], b[1]), MapApiUtil.toServerPoint(b[2], b[3])});
	}

	public void release() {
		bounds = null;
	}

	/**
	 * @return 坐标所在城市名；不在任何城市内或未初始化时返回null。
	 */
	public String getCityName(int x, int y) {
		if(bounds == null)
			return null;
		for(int i = 0; i < bounds.size(); i++) {
			Point[] b = bounds.get(i);
			// Edges are inclusive, and the first matching city wins. The southwest corner holds
			// the smaller x and y, because y grows northward.
			if(x >= b[0].x && x <= b[1].x && y >= b[0].y && y <= b[1].y)
				return CITY_NAMES[i];
		}
		return null;
	}
}
