/*
 * Posts a share to the weibo-add URL in the background. doInBackGround calls sendToWeiBo, which
 * sends the caller-built SendToWeiBoParam as the POST body and parses the reply into a
 * SendToWeiBoCgiBean.
 */
package com.tencent.showticket.data;

import com.tencent.elife.asyn.DataRequest;
import com.tencent.elife.cache.CacheManager;
import com.tencent.showticket.bean.SendToWeiBoCgiBean;
import com.tencent.showticket.utils.UrlBuilderUtils;

/**
 * 发送到微博
 */
class SendToWeiBoRequest extends DataRequest{
	final ShowDataManager dataManager;
	final RequestParam.SendToWeiBoParam weiBoParam;//微博相关参数
	
	SendToWeiBoRequest(ShowDataManager dataManager, RequestParam.SendToWeiBoParam weiBoParam) {
		super();
		this.dataManager = dataManager;
		this.weiBoParam = weiBoParam;
	}
	
	public SendToWeiBoCgiBean sendToWeiBo() throws Exception {
		final String url = UrlBuilderUtils.weiboAddUrl();
		
		// All the content comes from weiBoParam and nothing is added here; any failure is thrown
		// to the DataRequest runner.
		final String rawRetStr = CacheManager.fetchTextFromPost(url, weiBoParam.toPostData(), "", 0,
				                                                                  "getSendToWeiBoCgiResult");
		final SendToWeiBoCgiBean bean = ParserManager.parseSendToWeiBoCgi(rawRetStr);
	    return bean;
	}
	   
	@Override
	public Object doInBackGround() throws Exception {
		return sendToWeiBo();
	}
}
