/*
 * Fetches one show's detail as static text from a URL built from showId and partnerId, using the
 * hour-long poster expiry. It passes the text through BeanStrGetUtils.extractJson and parses it
 * into a ShowDetailBean. doInBackGround only delegates to fetchShowDetail.
 */
package com.tencent.showticket.data;

import com.tencent.elife.asyn.DataRequest;
import com.tencent.elife.cache.CacheManager;
import com.tencent.showticket.AppConfig.CACHE;
import com.tencent.showticket.bean.ShowDetailBean;
import com.tencent.showticket.utils.BeanStrGetUtils;
import com.tencent.showticket.utils.UrlBuilderUtils;

class ShowDetailRequest extends DataRequest {
	final ShowDataManager manager;
	final int showId;
	final int partnerId;
	ShowDetailRequest(ShowDataManager manager, int showId, int partnerId) {
		this.manager = manager;
		this.showId = showId;
		this.partnerId = partnerId;
	}

	public ShowDetailBean fetchShowDetail() throws Exception {
		String url = UrlBuilderUtils.appDetailUrl(showId, partnerId);
		String rawJson = CacheManager.fetchStaticText(url, CACHE.hourExpiryPoster, "getShowDetailData");
		String json = BeanStrGetUtils.extractJson(rawJson);
		return ParserManager.parseShowDetail(json);
	}

	@Override
	public Object doInBackGround() throws Exception {
		return fetchShowDetail();
	}
}
