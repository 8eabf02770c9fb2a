/*
 * Posts a city id, a keyword and paging values to the search URL and parses the raw reply into a
 * SearchCgiBean. doInBackGround only delegates to fetchSearch.
 */
package com.tencent.showticket.data;

import com.tencent.elife.asyn.DataRequest;
import com.tencent.elife.cache.CacheManager;
import com.tencent.showticket.bean.SearchCgiBean;
import com.tencent.showticket.utils.UrlBuilderUtils;

class SearchRequest extends DataRequest {
	final ShowDataManager manager;
	final int cityId;
	final String keyword;
	final int page;
	final int pageSize;

	/**
	 * The order matches ShowDataManager.searchShows, so searchShows(r, 5, "x", 1, 20) gives cityId
	 * 5, keyword "x", page 1 and pageSize 20.
	 */
	SearchRequest(ShowDataManager manager, int cityId, String keyword, int page, int pageSize) {
		this.manager = manager;
		this.cityId = cityId;
		this.keyword = keyword;
		this.page = page;
		this.pageSize = pageSize;
	}

	public SearchCgiBean fetchSearch() throws Exception {
		String url = UrlBuilderUtils.sosoSearchUrl();
		RequestParam param = new RequestParam();
		RequestParam.SearchParam cparam = param.new SearchParam(cityId, keyword, page, pageSize);
		String rawJson = CacheManager.fetchTextFromPost(url, cparam.toPostData(),"", 0, "getSearchResultCgiData");
		return ParserManager.parseSearchCgi(rawJson);
	}

	@Override
	public Object doInBackGround() throws Exception {
		return fetchSearch();
	}
}
