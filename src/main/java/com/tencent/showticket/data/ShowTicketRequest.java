/*
 * Fetches the purchase detail of one show in the background. doInBackGround calls loadShowTicket,
 * which builds the detail URL from showId and partnerId and reads it through CacheManager's static
 * fetch with the zeroDelay cache setting. It then cuts out the JSON part and parses it into a
 * BuyDetailBean.
 */
package com.tencent.showticket.data;

import com.tencent.elife.asyn.DataRequest;
import com.tencent.elife.cache.CacheManager;
import com.tencent.showticket.AppConfig;
import com.tencent.showticket.bean.BuyDetailBean;
import com.tencent.showticket.utils.BeanStrGetUtils;
import com.tencent.showticket.utils.UrlBuilderUtils;

/**
 * 获取showid详情数据
 */
class ShowTicketRequest extends DataRequest {
	final ShowDataManager dataManager;
	final int showId;//节目id
	final int partnerId;//合作id

	ShowTicketRequest(ShowDataManager dataManager, int showId,int partnerId) {
		super();
		this.dataManager = dataManager;
		this.showId = showId;
		this.partnerId = partnerId;
	}
	
	public BuyDetailBean loadShowTicket() 
		    throws Exception{
		final String url = UrlBuilderUtils.detailUrl(showId, partnerId);
		// This is a static fetch with a cache setting rather than a POST, and the parser gets only
		// what extractJson returns.
		final String str = BeanStrGetUtils.extractJson(CacheManager.fetchStaticText(url, AppConfig.CACHE.zeroDelay, "getShowTicketData"));
		final BuyDetailBean bean = ParserManager.parseBuyDetail(str);
	    return bean;
	}
	   
	@Override
	public Object doInBackGround() throws Exception {
		return loadShowTicket();
		
	}
	
}
