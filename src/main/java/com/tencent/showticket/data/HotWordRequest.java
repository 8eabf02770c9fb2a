/*
 * Fetches hot search keywords as static text through CacheManager with the day-long news expiry.
 * It passes the text through BeanStrGetUtils.extractJson and parses it into a raw ArrayList of
 * names. doInBackGround only delegates to fetchHotWords.
 */
package com.tencent.showticket.data;

import com.tencent.elife.asyn.DataRequest;
import com.tencent.elife.cache.CacheManager;
import com.tencent.showticket.AppConfig.CACHE;
import com.tencent.showticket.utils.BeanStrGetUtils;
import com.tencent.showticket.utils.UrlBuilderUtils;

import java.util.ArrayList;

class HotWordRequest extends DataRequest {
	final ShowDataManager manager;

	HotWordRequest(ShowDataManager manager) {
		this.manager = manager;
	}

	public ArrayList fetchHotWords() throws Exception {
		String https_url = UrlBuilderUtils.hotKeywordsUrl();
		String rawJson = CacheManager.fetchStaticText(https_url, CACHE.dayExpiryNews, "getHotWordData");
		String json = BeanStrGetUtils.extractJson(rawJson);
		return ParserManager.parseNameList(json);
	}

	@Override
	public Object doInBackGround() throws Exception {
		return fetchHotWords();
	}
}
