/*
 * Posts a user id, a token and paging values to the my-orders URL and parses the raw reply into a
 * MyTicketCgiBean. doInBackGround only delegates to fetchMyTicket.
 */
package com.tencent.showticket.data;

import com.tencent.elife.asyn.DataRequest;
import com.tencent.elife.cache.CacheManager;
import com.tencent.showticket.bean.MyTicketCgiBean;
import com.tencent.showticket.utils.UrlBuilderUtils;

class MyTicketRequest extends DataRequest {
    final ShowDataManager manager;
    final String userId;
    final String token;
    final int pageNo;
    final int pageSize;

    /**
     * ShowDataManager.getMyTicket passes ownAppId as token and curPage as pageNo. For example,
     * getMyTicket(r, "u", "k", 3, 10) gives userId "u", token "k", pageNo 3 and pageSize 10.
     */
    MyTicketRequest(ShowDataManager manager, String userId, String token, int pageNo, int pageSize) {
        this.manager = manager;
        this.userId = userId;
        this.token = token;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    public MyTicketCgiBean fetchMyTicket() throws Exception {
        String url = UrlBuilderUtils.myOrdersUrl();
        RequestParam param = new RequestParam();
        RequestParam.MyTicketParam cparam = param.new MyTicketParam(userId, token, pageNo, pageSize);
        String rawJson = CacheManager.fetchTextFromPost(url, cparam.toPostData(),"", 0, "getMyTicketData");
        return ParserManager.parseMyTicketCgi(rawJson);
    }

    @Override
    public Object doInBackGround() throws Exception {
        return fetchMyTicket();
    }
}
