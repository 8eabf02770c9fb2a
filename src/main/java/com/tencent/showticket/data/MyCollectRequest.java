/*
 * Posts a MyCollectParam to the favor URL and parses the reply into a MyCollectCgiBean.
 */
package com.tencent.showticket.data;

import com.tencent.elife.asyn.DataRequest;
import com.tencent.elife.cache.CacheManager;
import com.tencent.showticket.bean.MyCollectCgiBean;
import com.tencent.showticket.utils.UrlBuilderUtils;

class MyCollectRequest extends DataRequest {
	final ShowDataManager manager;
	final RequestParam.MyCollectParam param;
	MyCollectRequest(ShowDataManager manager, RequestParam.MyCollectParam param) {
		this.manager = manager;
		this.param = param;
	}

	public MyCollectCgiBean fetchMyCollect() throws Exception {
		String rawJson = CacheManager.fetchTextFromPost(UrlBuilderUtils.favorUrl(), param.toPostData(),"", 0, "getMyCollectCgiData");
		// The parser is given param.collectType as well as the text, so the same reply is read
		// according to the type that was requested.
		return ParserManager.parseMyCollectCgi(rawJson, param.collectType);
	}

	@Override
	public Object doInBackGround() throws Exception {
		return fetchMyCollect();
	}
}
