/*
 * One leg of a bus route. The first set of int codes gives its kind: walk, bus, subway or arrival.
 * The second set gives a walking direction. Plain public fields hold the leg's distance, time,
 * stop count, and boarding and alighting stop names.
 */
package com.tencent.mapapi.service.route;

/**
 * 路线规划类，包含公交路线信息中的公交路线分段数据。
 */
public class QBusRouteSegment {
	
	public static final int KQBUS_ROUTESEGMENT_TYPE_WALK = 0;//当前bus路段为步行
	public static final int KQBUS_ROUTESEGMENT_TYPE_BUS = 1;//当前bus路段为公交
	public static final int KQBUS_ROUTESEGMENT_TYPE_SUBWAY = 2;//当前bus路段为地铁
	public static final int KQBUS_ROUTESEGMENT_TYPE_FINISH = 3;//当前bus路段说明已经到达终点

	/**
	 * The eight direction codes step 45 degrees anticlockwise from east: 0 is east, 2 north, 4
	 * west and 6 south.
	 */
	public static final int KQWALK_DIRECTION_TYPE_EAST = 0;//行驶段行驶方向为正东
	public static final int KQWALK_DIRECTION_TYPE_NORTH_EAST = 1;//东北
	public static final int KQWALK_DIRECTION_TYPE_NORTH = 2;//正北
	public static final int KQWALK_DIRECTION_TYPE_NORTH_WEST = 3;//西北
	public static final int KQWALK_DIRECTION_TYPE_WEST = 4;//正西
	public static final int KQWALK_DIRECTION_TYPE_SOUTH_WEST = 5;//西南
	public static final int KQWALK_DIRECTION_TYPE_SOUTH = 6;//正南
	public static final int KQWALK_DIRECTION_TYPE_SOUTH_EAST = 7;//东南
	
	public int distance=0;//该路段距离(米)
	public String name=null;//路线名称，可以表示步行的路段说明或者公交信息。
	public int stationNum=0;//路线经过的站名数。
	public int time=0;//完成该路段所需的时间(秒)
	/**
	 * Defaults to the walk code 0, so a segment whose type was never set reads as walking.
	 */
	public int busRouteSegmentType=KQBUS_ROUTESEGMENT_TYPE_WALK;//当前bus路段的类型（参考定义值：KQBUS_ROUTESEGMENT_TYPE_**）
	public String whereGetOn=null;//bus路段的上车站名
	public String whereGetOff=null;//bus路段的下车站名
	/**
	 * The default 0 means east, so an unset direction cannot be told apart from a real eastward
	 * walk.
	 */
	public int walkDirectionType=KQWALK_DIRECTION_TYPE_EAST;//walk行驶段的行驶方向（参考定义值：KQWALK_DIRECTION_TYPE_**）
}
