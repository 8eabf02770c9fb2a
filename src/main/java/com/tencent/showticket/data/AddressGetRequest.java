/*
 * Loads the user's delivery addresses in the background. doInBackGround calls loadAddress, which
 * posts an AddressParam with the "get" operation to the delivery URL. It parses the reply in "get"
 * mode, and failures are thrown to the DataRequest runner.
 */
package com.tencent.showticket.data;

import com.tencent.elife.asyn.DataRequest;
import com.tencent.elife.cache.CacheManager;
import com.tencent.showticket.bean.AddressCgiBean;
import com.tencent.showticket.utils.UrlBuilderUtils;

/**
 * 获取地址信息
 */
class AddressGetRequest extends DataRequest{
	final ShowDataManager dataManager;
	final String userId;
	final String token;

	AddressGetRequest(ShowDataManager dataManager, String openId,
			String payToken) {
		super();
		this.dataManager = dataManager;
		this.userId = openId;
		this.token = payToken;
	}
	
	public AddressCgiBean loadAddress() 
		    throws Exception{
		final String url = UrlBuilderUtils.deliveryUrl();
		// Only the user id, the token and the "get" operation are set; no address id is needed to
		// list addresses.
		final String postdata = new RequestParam.AddressParam(userId, token,"get").toPostData();
		final String rawRetStr = CacheManager.fetchTextFromPost(url, postdata, "", 0,
				                                                "getAddressCgiData");
		final AddressCgiBean bean = ParserManager.parseAddressCgi(rawRetStr,"get");
	    return bean;
	}
	   
	@Override
	public Object doInBackGround() throws Exception {
		return loadAddress();
	}
}
