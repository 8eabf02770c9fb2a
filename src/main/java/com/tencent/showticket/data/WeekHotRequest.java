/*
 * Loads this week's hot list in the background. doInBackGround calls loadWeekHot, which fetches
 * the week-hot URL through CacheManager's static fetch under the hourExpiryStar cache setting. It
 * extracts the JSON part and parses it into an untyped HashMap.
 */
package com.tencent.showticket.data;

import com.tencent.elife.asyn.DataRequest;
import com.tencent.elife.cache.CacheManager;
import com.tencent.showticket.AppConfig;
import com.tencent.showticket.utils.BeanStrGetUtils;
import com.tencent.showticket.utils.UrlBuilderUtils;

import java.util.HashMap;

/**
 * 获取本周热门数据
 */
class WeekHotRequest extends DataRequest {
	final ShowDataManager dataManager;

	WeekHotRequest(ShowDataManager dataManager) {
		super();
		this.dataManager = dataManager;
		
	}
	
	public HashMap loadWeekHot() 
		    throws Exception{
		final String url = UrlBuilderUtils.weekHotUrl();
		final String str = BeanStrGetUtils.extractJson(CacheManager.fetchStaticText(url, AppConfig.CACHE.hourExpiryStar, "getWeekHotData"));
		// The map is raw, so callers must know which key and value types parseWeekHotMap puts in
		// it.
		final HashMap bean = ParserManager.parseWeekHotMap(str);
	    return bean;
	}
	   
	@Override
	public Object doInBackGround() throws Exception {

		return loadWeekHot();
	}
	

}
