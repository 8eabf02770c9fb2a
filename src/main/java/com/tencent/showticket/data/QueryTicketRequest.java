/*
 * Posts one keyword to the query-tickets URL and parses the raw reply into a QueryTicketCgiBean.
 * doInBackGround only delegates to fetchQueryTicket.
 */
package com.tencent.showticket.data;

import com.tencent.elife.asyn.DataRequest;
import com.tencent.elife.cache.CacheManager;
import com.tencent.showticket.bean.QueryTicketCgiBean;
import com.tencent.showticket.utils.UrlBuilderUtils;

class QueryTicketRequest extends DataRequest {
    final ShowDataManager manager;
    final String keyword;

    /**
     * ShowDataManager.queryTicket fills keyword with its orderId argument.
     */
    QueryTicketRequest(ShowDataManager manager, String keyword) {
        this.manager = manager;
        this.keyword = keyword;
    }

    public QueryTicketCgiBean fetchQueryTicket() throws Exception {
        String url = UrlBuilderUtils.queryTicketsUrl();
        RequestParam param = new RequestParam();
        RequestParam.QueryTicketParam cparam = param.new QueryTicketParam(keyword);
        String rawJson = CacheManager.fetchTextFromPost(url, cparam.toPostData(),"", 0, "getQueryTicketData");
        return ParserManager.parseQueryTicketCgi(rawJson);
    }

    @Override
    public Object doInBackGround() throws Exception {
        return fetchQueryTicket();
    }
}
