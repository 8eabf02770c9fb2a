/*
 * Deletes one delivery address in the background. doInBackGround calls deleteAddress, which builds
 * an AddressParam with the "del" operation for the given openId and payToken and adds the address
 * id. It posts that to the delivery URL and parses the reply in "del" mode; exceptions reach the
 * DataRequest runner.
 */
package com.tencent.showticket.data;

import com.tencent.elife.asyn.DataRequest;
import com.tencent.elife.cache.CacheManager;
import com.tencent.showticket.bean.AddressCgiBean;
import com.tencent.showticket.utils.UrlBuilderUtils;

/**
 * 删除地址
 */
class AddressDeleteRequest extends DataRequest{
	final ShowDataManager dataManager;
	final String userId;
	final String token;
	final String addressId;

	/**
	 * openId is kept as userId and payToken as token, and they become the first two AddressParam
	 * arguments.
	 */
	AddressDeleteRequest(ShowDataManager dataManager, String openId,
			String payToken,String addressId) {
		super();
		this.dataManager = dataManager;
		this.userId = openId;
		this.token = payToken;
		this.addressId = addressId;
	}
	
	public AddressCgiBean deleteAddress() 
		    throws Exception{
		final String url = UrlBuilderUtils.deliveryUrl();
		RequestParam.AddressParam param = new RequestParam.AddressParam(userId, token,"del");
		// The id is set on the field after construction because the constructor takes only the
		// user, the token and the operation.
		param.addressId=addressId;
		
		final String postdata = param.toPostData();
		final String rawRetStr = CacheManager.fetchTextFromPost(url, postdata, "", 0,
				                                                "getDelAddressCgiResult");
		final AddressCgiBean bean = ParserManager.parseAddressCgi(rawRetStr,"del");
	    return bean;
	}
	   
	@Override
	public Object doInBackGround() throws Exception {
		return deleteAddress();
	}
}
