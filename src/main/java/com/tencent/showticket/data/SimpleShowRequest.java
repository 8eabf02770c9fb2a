/*
 * Fetches the short data of one show in the background. doInBackGround calls loadSimpleShow, which
 * builds the ticket-data URL from showId, partnerId and cityId and reads it through CacheManager's
 * static fetch under the hourExpiryShow cache setting. It then extracts the JSON part and parses
 * it into a ShowSimpleUrlBean.
 */
package com.tencent.showticket.data;

import com.tencent.elife.asyn.DataRequest;
import com.tencent.elife.cache.CacheManager;
import com.tencent.showticket.AppConfig;
import com.tencent.showticket.bean.ShowSimpleUrlBean;
import com.tencent.showticket.utils.BeanStrGetUtils;
import com.tencent.showticket.utils.UrlBuilderUtils;

/**
 * 获取showid简单数据
 */
class SimpleShowRequest extends DataRequest {
	final ShowDataManager dataManager;
	final int showId;//节目id
	final int partnerId;//合作id
	/**
	 * cityId is part of the URL, so the same show in two cities is fetched from two different
	 * URLs.
	 */
	final int cityId;

	SimpleShowRequest(ShowDataManager dataManager, int showId,int partnerId, int cityId) {
		super();
		this.dataManager = dataManager;
		this.showId = showId;
		this.partnerId = partnerId;
		this.cityId = cityId;
	}
	
	public ShowSimpleUrlBean loadSimpleShow() 
		    throws Exception{
		final String url = UrlBuilderUtils.ticketDataUrl(showId, partnerId, cityId);
		final String str = CacheManager.fetchStaticText(url, AppConfig.CACHE.hourExpiryShow, "getSimpleShowData");
		final String arrProfile = BeanStrGetUtils.extractJson(str); //字符串截取
		final ShowSimpleUrlBean bean =  ParserManager.parseShowSimpleUrl(arrProfile);
		
	    return bean;
	}
	   
	@Override
	public Object doInBackGround() throws Exception {

		return loadSimpleShow();
		
	}
	
}
