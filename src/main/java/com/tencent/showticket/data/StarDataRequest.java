/*
 * Fetches one star's data as static text from a URL built from starId, using the day-long poster
 * expiry. It passes the text through BeanStrGetUtils.extractJson and parses it into a StarBean.
 * doInBackGround only delegates to fetchStar.
 */
package com.tencent.showticket.data;

import com.tencent.elife.asyn.DataRequest;
import com.tencent.elife.cache.CacheManager;
import com.tencent.showticket.AppConfig.CACHE;
import com.tencent.showticket.bean.StarBean;
import com.tencent.showticket.utils.BeanStrGetUtils;
import com.tencent.showticket.utils.UrlBuilderUtils;

class StarDataRequest extends DataRequest {
	final ShowDataManager manager;
	final int starId;
	StarDataRequest(ShowDataManager manager, int starId) {
		this.manager = manager;
		this.starId = starId;
	}

	public StarBean fetchStar() throws Exception {
		String url = UrlBuilderUtils.starUrl(starId);
		String rawJson = CacheManager.fetchStaticText(url, CACHE.dayExpiryPoster, "getStarData");
		String json = BeanStrGetUtils.extractJson(rawJson);
		return ParserManager.parseStar(json);
	}

	@Override
	public Object doInBackGround() throws Exception {
		return fetchStar();
	}
}
