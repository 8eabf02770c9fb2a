/*
 * One driving segment: its turn instruction and text description, a toll category from the four
 * fee codes, its length, where its points begin in the route's coordinate list, and any key places
 * or parking lots along it.
 */
package com.tencent.mapapi.service.route;

import java.util.List;

/**
 * 路线规划类，包含驾车路线方案分段信息。
 */
public class QDriveRouteSegment {

	public static final int KDRIVE_SEGMENT_FEETYPE_NONE = 0;//不收费
	public static final int KDRIVE_SEGMENT_FEETYPE_FEE_FREE = 1;
	public static final int KDRIVE_SEGMENT_FEETYPE_FEE_ALL = 2;//路段全收费。
	public static final int KDRIVE_SEGMENT_FEETYPE_FEE_PARTIAL = 3;//路段部分收费
	
	public String action=null;//转向指令。例：进入...高速(路)。
	public String description=null;//描述路线行进的动作。例：沿xx路走，到达xx路口后右转进入xx路。
	/**
	 * The default 0 points at the first coordinate of the whole route.
	 */
	public int coorStart=0;//该子路段起始坐标在整个路线坐标数组中的index索引。
	public int feeType=KDRIVE_SEGMENT_FEETYPE_NONE;//路段收费类型。(参考定义值：KDRIVE_SEGMENT_FEETYPE_**)
	public int roadLength=0;//该路段长度(米)
    public List<QPlaceInfo> keyPlaceList=null;//途经点信息列表。
    public List<QPlaceInfo> parkingList=null;//停车场信息列表。
}
