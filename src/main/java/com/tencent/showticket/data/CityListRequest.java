/*
 * Fetches the city list as static text through CacheManager with the day-long list expiry. It
 * passes the text through BeanStrGetUtils.extractJson and has ParserManager turn it into a raw
 * ArrayList. doInBackGround only delegates to fetchCityList.
 */
package com.tencent.showticket.data;

import com.tencent.elife.asyn.DataRequest;
import com.tencent.elife.cache.CacheManager;
import com.tencent.showticket.AppConfig.CACHE;
import com.tencent.showticket.utils.BeanStrGetUtils;
import com.tencent.showticket.utils.UrlBuilderUtils;

import java.util.ArrayList;

class CityListRequest extends DataRequest {
	final ShowDataManager manager;

	CityListRequest(ShowDataManager manager) {
		this.manager = manager;
	}

	public ArrayList fetchCityList() throws Exception {
		String url = UrlBuilderUtils.allCitiesUrl();
		String rawJson = CacheManager.fetchStaticText(url, CACHE.dayExpiryList, "getCityList");
		String json = BeanStrGetUtils.extractJson(rawJson);
		return ParserManager.parseCityList(json);
	}

	@Override
	public Object doInBackGround() throws Exception {
		return fetchCityList();
	}
}
