package com.tencent.mapapi.service.poi;

import com.tencent.mapapi.tiles.GeoPoint;

/**
 * 得到行政类POI地址的字符串。
 */
public class QPlaceMark {
	/**
	 * POI名字的字符串。
	 */
	public String name = "";
	/**
	 * POI地址，包含省，市，乡镇位置信息。
	 */
	public String address = "";
	/**
	 * POI位置点地理坐标。
	 */
	public GeoPoint point = null;
}
