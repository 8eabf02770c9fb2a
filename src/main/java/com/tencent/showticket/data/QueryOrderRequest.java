/*
 * Posts an order id, a phone number and a verify code to the query-order URL and parses the raw
 * reply into a QueryOrderCgiBean. doInBackGround only delegates to fetchQueryOrder.
 */
package com.tencent.showticket.data;

import com.tencent.elife.asyn.DataRequest;
import com.tencent.elife.cache.CacheManager;
import com.tencent.showticket.bean.QueryOrderCgiBean;
import com.tencent.showticket.utils.UrlBuilderUtils;

class QueryOrderRequest extends DataRequest {
    final ShowDataManager manager;
    final String orderId;
    final String phone;
    final String verifyCode;

    /**
     * The argument order here is orderId, phone, verifyCode. ShowDataManager.queryOrder takes
     * verifyCode first and reorders its arguments to match.
     */
    QueryOrderRequest(ShowDataManager manager, String orderId, String phone, String verifyCode) {
        this.manager = manager;
        this.orderId = orderId;
        this.phone = phone;
        this.verifyCode = verifyCode;
    }

    public QueryOrderCgiBean fetchQueryOrder() throws Exception {
        String url = UrlBuilderUtils.queryOrderUrl();
        RequestParam param = new RequestParam();
        RequestParam.QueryOrderParam cparam = param.new QueryOrderParam(orderId, phone, verifyCode);
        String rawJson = CacheManager.fetchTextFromPost(url, cparam.toPostData(),"", 0, "getQueryOrderCgiData");
        return ParserManager.parseQueryOrderCgi(rawJson);
    }

    @Override
    public Object doInBackGround() throws Exception {
        return fetchQueryOrder();
    }
}
