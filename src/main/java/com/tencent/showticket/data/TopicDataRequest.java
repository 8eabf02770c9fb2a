/*
 * Fetches text from the star-list URL with the hour-long news expiry. It passes the text through
 * BeanStrGetUtils.extractJson and parses it into a TopicDataBean. doInBackGround only delegates to
 * fetchTopicData.
 */
package com.tencent.showticket.data;

import com.tencent.elife.asyn.DataRequest;
import com.tencent.elife.cache.CacheManager;
import com.tencent.showticket.AppConfig.CACHE;
import com.tencent.showticket.bean.TopicDataBean;
import com.tencent.showticket.utils.BeanStrGetUtils;
import com.tencent.showticket.utils.UrlBuilderUtils;

class TopicDataRequest extends DataRequest {
	final ShowDataManager manager;

	TopicDataRequest(ShowDataManager manager) {
		this.manager = manager;
	}

	public TopicDataBean fetchTopicData() throws Exception {
		String https_url = UrlBuilderUtils.starListUrl();
		String rawJson = CacheManager.fetchStaticText(https_url, CACHE.hourExpiryNews, "getTopicData");
		String json = BeanStrGetUtils.extractJson(rawJson);
		return ParserManager.parseTopicData(json);
	}

	@Override
	public Object doInBackGround() throws Exception {
		return fetchTopicData();
	}
}
