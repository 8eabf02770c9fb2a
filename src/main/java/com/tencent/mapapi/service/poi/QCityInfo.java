/*
 * Holds a province name, a city name and a POI count; clear resets all three to their initial
 * values.
 */
package com.tencent.mapapi.service.poi;

/**
 * 城市信息数据类。
 */
public class QCityInfo {
	/**
	 * 城市对应省的名字。
	 */
	public String provinceName = null;
	
	/**
	 * 城市名字。
	 */
	public String cityName = null;
	
	/**
	 * 此城市的POI数量。
	 */
	public int poiNum = 0;
	
	/**
	 * 清空城市信息。
	 */
	public void clear(){
		provinceName = null;
		cityName = null;
		poiNum = 0;
	}
}
