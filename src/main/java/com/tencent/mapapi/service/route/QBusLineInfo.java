/*
 * Plain data record for one bus line: its ids, end stations, first and last departure times, ride
 * distance and fare, the line's coordinate points, and its stops. Each stop is a nested
 * QBusStopInfo record.
 */
package com.tencent.mapapi.service.route;

import com.tencent.mapapi.tiles.GeoPoint;

import java.util.List;

/**
 * 路线规划类，包含公交路线信息中的公交线路信息内容。
 */
public class QBusLineInfo {
	
	/**
	 * Each stop pairs a name and uid with a GeoPoint; stopList holds these records.
	 */
	public static class QBusStopInfo{
		public String stopName=null;//站名名称
		public String uid=null;//站点uid
        public GeoPoint point=null;//站点gps坐标，e6类型。

	}
	
	public String uid=null;//所坐公交线路uid
	public String reverseUid=null;//反方向乘坐线路uid
	public String announcement=null;//公告内容
	public String name=null;//公交路线名称
	public String startStation=null;//公交线路的起始站名
	public String endStation=null;//公交线路的终点站名
	public String startTime=null;//第一班车发车时间，成员类型为"HH:mm".例：08:00
	public String endTime=null;//末班车末班车时间，成员类型为"HH:mm".例：20:00
	public int distance=0;//乘坐此公交，所需的总行驶距离，单位：米。
	public int price=0;//乘坐此公交，所需的总费用，单位：元。
	/**
	 * Both lists stay null until filled, so readers must check before iterating.
	 */
	public List<GeoPoint> busNodeList=null;//公交路线上的坐标点数组
	public List<QBusLineInfo.QBusStopInfo> stopList=null;//公交路线上的站点信息列表

	
}
