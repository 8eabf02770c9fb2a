/*
 * Driving route result: endpoints, total time and distance, counts of key places and parking lots,
 * the per-segment details, and the full coordinate list of the route.
 */
package com.tencent.mapapi.service.route;

import com.tencent.mapapi.service.poi.QPlaceMark;
import com.tencent.mapapi.tiles.GeoPoint;

import java.util.List;

/**
 * 路线规划类，包含驾车路线方案数据。
 */
public class QDriveRouteInfo {
	public QPlaceMark start=null;//路线起点。
	public QPlaceMark end=null;//路线终点。
	public int time=0;//完成路线所需的时间(秒)
	public int distance=0;//驾车路线规划距离(米)
	public int keyPlaceNum=0;//经过的主要节点/途经点数目。
	public int parkingNum=0;//经过的停车场数目。
	
	public List<QDriveRouteSegment> routeSegmentList=null;//驾车线路分段信息列表
	public List<GeoPoint> routeNodeList=null;//路线坐标点列表
	
}
