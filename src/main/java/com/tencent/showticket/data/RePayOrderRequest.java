/*
 * Asks the server to pay an existing order again, in the background. doInBackGround calls
 * loadRePayOrder, which posts openId, orderId and payToken to the repay-order URL and parses the
 * reply into a RePayOrderCgiBean. Exceptions from the post or the parser reach the DataRequest
 * runner.
 */
package com.tencent.showticket.data;

import com.tencent.elife.asyn.DataRequest;
import com.tencent.elife.cache.CacheManager;
import com.tencent.showticket.bean.RePayOrderCgiBean;
import com.tencent.showticket.utils.UrlBuilderUtils;

/**
 * 重新支付订单
 */
class RePayOrderRequest extends DataRequest{
	final ShowDataManager dataManager;
	final String openId;
	final String orderId;
	final String payToken;

	RePayOrderRequest(ShowDataManager dataManager, String openId,
			String orderId, String payToken) {
		super();
		this.dataManager = dataManager;
		this.openId = openId;
		this.orderId = orderId;
		this.payToken = payToken;
	}
	
	public RePayOrderCgiBean loadRePayOrder() 
		    throws Exception{
		final String url = UrlBuilderUtils.repayOrderUrl();
		RequestParam pam = new RequestParam();
		// RePayParam is an inner class of RequestParam, so it must be created through a
		// RequestParam instance with the qualified new; pam exists only for that.
		final String postdata = pam.new RePayParam(openId, orderId, payToken).toPostData();
		final String rawRetStr = CacheManager.fetchTextFromPost(url, postdata, "", 0,
				                                               "getRePayCgiData");
		final RePayOrderCgiBean bean = ParserManager.parseRePayOrderCgi(rawRetStr);
	    return bean;
	}
	   
	@Override
	public Object doInBackGround() throws Exception {
		return loadRePayOrder();
	}
}
