/*
 * Candidate start and end places, offered when a query matches more than one.
 */
package com.tencent.mapapi.service.route;

import java.util.List;

/**
 * 路线规划类，包含多个起点或终点时的选择列表。
 *
 */
public class QRouteQueryResultChoice {

	public List<QPlaceInfo> startList=null;//含有经纬度数据的起点选择列表
	public List<QPlaceInfo> endList=null;//含有经纬度数据的终点选择列表
}
