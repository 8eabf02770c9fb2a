/*
 * Bus route plan: the start and end places, plus a list of QBusRouteInfo route options.
 */
package com.tencent.mapapi.service.route;

import com.tencent.mapapi.service.poi.QPlaceMark;

import java.util.List;

/**
 * 路线规划类，包含公交路线信息中的公交路线方案数据。
 */
public class QBusRoutePlan {

	public QPlaceMark start=null;//路线起点。
	public QPlaceMark end=null;//路线终点。
	public List<QBusRouteInfo> routeList=null;//公交路线信息列表。

}
