/*
 * Posts the caller's MakeOrderParam to the make-order URL and parses the raw reply into a
 * MakeOrderCgiBean. doInBackGround only delegates to fetchMakeOrder.
 */
package com.tencent.showticket.data;

import com.tencent.elife.asyn.DataRequest;
import com.tencent.elife.cache.CacheManager;
import com.tencent.showticket.bean.MakeOrderCgiBean;
import com.tencent.showticket.utils.UrlBuilderUtils;

class MakeOrderRequest extends DataRequest {
	final ShowDataManager manager;
	final RequestParam.MakeOrderParam param;
	MakeOrderRequest(ShowDataManager manager, RequestParam.MakeOrderParam param) {
		this.manager = manager;
		this.param = param;
	}

	public MakeOrderCgiBean fetchMakeOrder() throws Exception {
		String url = UrlBuilderUtils.makeOrderUrl();
        // The raw POST reply goes to the parser as is, with no extractJson step.
        String rawJson = CacheManager.fetchTextFromPost(url, param.toPostData(),"", 0, "getMakeOrderCgiData");
        return ParserManager.parseMakeOrderCgi(rawJson);
	}

	@Override
	public Object doInBackGround() throws Exception {
		return fetchMakeOrder();
	}
}
