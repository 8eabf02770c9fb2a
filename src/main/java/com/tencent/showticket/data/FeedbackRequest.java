/*
 * Posts the caller's FeedbackParam to the suggest URL and parses the reply into a FeedBackCgiBean.
 * On the way, it saves the post data in ShowTicketPreference the first time.
 */
package com.tencent.showticket.data;

import android.text.TextUtils;

import com.tencent.elife.asyn.DataRequest;
import com.tencent.elife.cache.CacheManager;
import com.tencent.showticket.ShowTicketPreference;
import com.tencent.showticket.bean.FeedBackCgiBean;
import com.tencent.showticket.utils.UrlBuilderUtils;

class FeedbackRequest extends DataRequest {
	final ShowDataManager manager;
	final RequestParam.FeedbackParam param;
	FeedbackRequest(ShowDataManager manager, RequestParam.FeedbackParam param) {
		this.manager = manager;
		this.param = param;
	}

	public FeedBackCgiBean fetchFeedback() throws Exception {
		String url = UrlBuilderUtils.suggestUrl();
		// The preference is written only while it is empty. Once one submission's post data is
		// stored, later calls leave it unchanged, though each call still posts its own param.
		if (TextUtils.isEmpty(ShowTicketPreference.getInstance().getFeedbackParams())){
			ShowTicketPreference.getInstance().setFeedbackParams(param.toPostData());
		}
		String rawJson  = CacheManager.fetchTextFromPost(url, param.toPostData(),"", 0, "getFeedbackResultCgiData");
		return ParserManager.parseFeedBackCgi(rawJson);
	}

	@Override
	public Object doInBackGround() throws Exception {
		return fetchFeedback();
	}
}
