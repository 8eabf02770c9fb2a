/*
 * Fetches the start banner as static text with the hour-long alert expiry. It passes the text
 * through BeanStrGetUtils.extractJson and parses it into a StartBannerBean. doInBackGround only
 * delegates to fetchStartBanner.
 */
package com.tencent.showticket.data;

import com.tencent.elife.asyn.DataRequest;
import com.tencent.elife.cache.CacheManager;
import com.tencent.showticket.AppConfig.CACHE;
import com.tencent.showticket.bean.StartBannerBean;
import com.tencent.showticket.utils.BeanStrGetUtils;
import com.tencent.showticket.utils.UrlBuilderUtils;

class StartBannerRequest extends DataRequest {
	final ShowDataManager manager;

	StartBannerRequest(ShowDataManager manager) {
		this.manager = manager;
	}

	public StartBannerBean fetchStartBanner() throws Exception {
		String url = UrlBuilderUtils.startBannerUrl();
		// Of the requests shown, only this one uses CACHE.hourExpiryAlert.
		String rawJson = CacheManager.fetchStaticText(url, CACHE.hourExpiryAlert, "getStartBannerData");
		String json = BeanStrGetUtils.extractJson(rawJson);
		return ParserManager.parseStartBanner(json);
	}

	@Override
	public Object doInBackGround() throws Exception {
		return fetchStartBanner();
	}
}
