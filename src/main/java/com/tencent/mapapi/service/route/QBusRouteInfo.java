package com.tencent.mapapi.service.route;

import com.tencent.mapapi.tiles.GeoPoint;

import java.util.List;

/**
 * 路线规划类，包含公交路线信息。
 */
public class QBusRouteInfo {
	//路线规划信息整体数据
    public int time=0;//完成路线所需的时间(秒)
    /**
     * Time is in seconds and distance in metres, both whole numbers that stay 0 until filled.
     */
    public int distance=0;//公交换乘方案的路线规划距离(米)
    public int routeType=0;//总的路线规划方案类型

    //公交路线信息
    public List<QBusRouteSegment> routeSegmentList=null;//公交路线分段信息列表
    //路线坐标点
    public List<GeoPoint> routeNodeList=null;//路线坐标点列表

}
