/*
 * Wraps a route query result. The int type code tells which concrete object routeSearchResult
 * holds. The default is NONE (-1) with a null result, and the taxi info sits beside it.
 */
package com.tencent.mapapi.service.route;

/**
 * 路线规划类，包含路线查询信息。
 */
public class QRouteSearchResult {

	public static final int KQROUTESEARCHRESULT_BUSLIST = 0;//公交路线规划选择结果
	public static final int KQROUTESEARCHRESULT_BUSROUTE = 1;//公交路线规划结果
	public static final int KQROUTESEARCHRESULT_DRIVELIST = 2;//驾车路线规划选择结果
	public static final int KQROUTESEARCHRESULT_DRIVEROUTE = 3;//驾车路线规划结果
	public static final int KQROUTESEARCHRESULT_NONE = -1;//无结果（未知情况）
	
	/**标识路线查询结果routeSearchResult的数据类型 (参考定义值：KQROUTESEARCHRESULT_**) */
	public int routeSearchResultType=KQROUTESEARCHRESULT_NONE;
	/**路线查询结果对象 */
	public Object routeSearchResult=null;
	/**出租车信息 */
	public QTaxiInfo taxiInfo=null;

}
