package com.tencent.mapapi.service.poi;

import com.tencent.mapapi.tiles.GeoPoint;

/**
 * 反向地址解析信息类。
 */
public class QGeocoderInfo {
	/**
	 * 省名字。
	 */
	public String province = null;
	/**
	 * 城市名字。
	 */
	public String city = null;
	/**
	 * 区名字。
	 */
	public String district = null;
	/**
	 * 反向地址解析POI点。
	 */
	public GeoPoint point = null;
}
