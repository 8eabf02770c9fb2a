/*
 * Carries one POI search result: a type code from the KPOITYPE constants, text fields and a map
 * point.
 */
package com.tencent.mapapi.service.poi;

import com.tencent.mapapi.tiles.GeoPoint;

/**
 * POI类。
 */
public class QPoiInfo {
	/**
	 * 普通结果类型，对应地图上的地图标。
	 */
	public static final int KPOITYPE_NORMAL = 0;
	
	/**
	 * 公交站结果类型，对应地图上的公交站标。
	 */
	public static final int KPOITYPE_BUS_STOP = 1;
	
	/**
	 * 地铁站结果类型，对应地图上的地铁站标。
	 */
	public static final int KPOITYPE_SUBWAY_STOP = 2;
	
	/**
	 * POI线路类型，对应地图上的公交线路。
	 */
	public static final int KPOITYPE_LINE = 3;
	
	/**
	 * POI区域类型。
	 */
	public static final int KPOITYPE_AREA = 4;
	
	/**
	 * POI结果的类型，有普通点、公交站、地铁站和POI区域几种类型。
	 */
	public int poiType = KPOITYPE_NORMAL;
	
	/**
	 * POI结果的UID。
	 */
	public String uid = "";
	
	/**
	 * POI结果的名字。
	 */
	public String name = "";
	
	/**
	 * POI结果的地址信息。
	 */
	public String address = "";
	
	/**
	 * POI结果的电话信息。
	 */
	public String phone = "";
	
	/**
	 * POI结果的类别信息。
	 */
	public String classes = "";
	
	/**
	 * POI结果的详细信息。
	 */
	public String pInfo = "";
	
	/**
	 * POI点的坐标。
	 */
	public GeoPoint point = null;
	
	/**
	 * 清空POI点信息。
	 */
	public void clear(){
		// clear sets the text fields to null rather than back to their empty-string defaults, so
		// readers must handle null after it.
		poiType = KPOITYPE_NORMAL;
		uid = null;
		name = null;
		address = null;
		phone = null;
		pInfo = null;
		classes = null;
		point = null;
	}
}
