/*
 * Fetches the city list text through the cache, parses a type list from one extracted JSON
 * section, then parses and returns the city list from another; the framework runs this work
 * through doInBackGround.
 */
package com.tencent.showticket.data;

import com.tencent.elife.asyn.DataRequest;
import com.tencent.elife.cache.CacheManager;
import com.tencent.showticket.AppConfig;
import com.tencent.showticket.utils.BeanStrGetUtils;
import com.tencent.showticket.utils.UrlBuilderUtils;

import java.util.ArrayList;

/**
 * 获取城市列表数据
 */
class CityDataRequest extends DataRequest{
	final ShowDataManager dataManager;

	CityDataRequest(ShowDataManager dataManager) {
		super();
		this.dataManager = dataManager;
		
	}
	
	public ArrayList loadCityList() throws Exception {
		final String url = UrlBuilderUtils.cityDataUrl();
		// The response is cached under the city URL with the day-long expiry setting.
		final String str = CacheManager.fetchStaticText(url, AppConfig.CACHE.dayExpiryStar, "getCityDataList");
		final String typeArrProfile = BeanStrGetUtils.extractJson(str,2);//字符串截取
		// Runs before the city list is parsed; its result is not kept here.
		ParserManager.parseTypeList(typeArrProfile);
		final String arrProfile = BeanStrGetUtils.extractJson(str); //字符串截取
		final ArrayList list =  ParserManager.parseCityDataList(arrProfile);
		
       return list;
	}

	@Override
	public Object doInBackGround() throws Exception {
		// Exceptions from fetching or parsing propagate to the DataRequest caller.
		return loadCityList();
	}
	

}
