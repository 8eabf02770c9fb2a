/*
 * Adds a delivery address as a background request. doInBackGround calls addAddress, which posts
 * the caller-built address parameters to the delivery URL through CacheManager. The reply is then
 * parsed into an AddressCgiBean in "add" mode, and any network or parse exception is thrown on to
 * the DataRequest runner.
 */
package com.tencent.showticket.data;

import com.tencent.elife.asyn.DataRequest;
import com.tencent.elife.cache.CacheManager;
import com.tencent.showticket.bean.AddressCgiBean;
import com.tencent.showticket.utils.UrlBuilderUtils;

/**
 * 添加地址
 */
class AddressAddRequest extends DataRequest{
	final ShowDataManager dataManager;
	final RequestParam.AddressParam addressParam;
	
	AddressAddRequest(ShowDataManager dataManager, RequestParam.AddressParam addressParam) {
		super();
		this.dataManager = dataManager;
		this.addressParam = addressParam;
	}
	
	public AddressCgiBean addAddress() 
		    throws Exception{
		final String url = UrlBuilderUtils.deliveryUrl();
		
		// The operation and every address field come from addressParam as the caller built it;
		// nothing is added here.
		final String rawRetStr = CacheManager.fetchTextFromPost(url, addressParam.toPostData(), "", 0,
				                                                                  "getAddAddressCgiResult");
		final AddressCgiBean bean = ParserManager.parseAddressCgi(rawRetStr,"add");
	    return bean;
	}
	   
	@Override
	public Object doInBackGround() throws Exception {
		return addAddress();
	}
}
