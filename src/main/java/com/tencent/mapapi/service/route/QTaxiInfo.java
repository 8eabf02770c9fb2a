package com.tencent.mapapi.service.route;

/**
 * 路线规划类，包含出租车相关信息数据。
 */
public class QTaxiInfo {

	/**直线距离，单位：米。*/
	public int distance = 0;
	
	
	//日间
	
	/**日间打车总费用，单位：元。*/
	public int dayTotalFee = 0;
    /**日间起步价，单位：元。*/
	public int dayStartFee = 0;
	/**日间每公里价格，单位：元。*/
	public int dayFeePerKM = 0;
	/**日间时段，"HH:mm"类型。*/
	public String dayTime = null;


	//夜间
	
	/**夜间打车总费用，单位：元。*/
	public int nightTotalFee = 0;

	/**夜间起步价，单位：元。*/
	public int nightStartFee = 0;
	/**夜间每公里价格，单位：元。*/
	public int nightFeePerKM = 0;
	/**夜间时段，"HH:mm"类型。*/
	public String nightTime = null;
}
