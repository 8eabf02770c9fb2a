/*
 * Place record for destinations, waypoints and choice lists; isCity marks entries naming a whole
 * city.
 */
package com.tencent.mapapi.service.route;

import com.tencent.mapapi.tiles.GeoPoint;

/**
 * 路线规划类，包含点对象数据。
 */
public class QPlaceInfo {
	public String name=null; //终点或途经点名称。
    public String address = null; //终点或途经点地址。
    public GeoPoint point=null;    //终点或途经点坐标。
    public boolean isCity = false; //是否为城市。true：对象为城市。false：对象为终点或途经点。

}
