/*
 * Posts an order id, phone and verify code to the delete-order URL and parses the raw reply with
 * ParserManager into a DeleteOrderCgiBean. doInBackGround only delegates to fetchDeleteOrder.
 */
package com.tencent.showticket.data;

import com.tencent.elife.asyn.DataRequest;
import com.tencent.elife.cache.CacheManager;
import com.tencent.showticket.bean.DeleteOrderCgiBean;
import com.tencent.showticket.utils.UrlBuilderUtils;

class DeleteOrderRequest extends DataRequest {
    final ShowDataManager manager;
    final String orderId;
    final String phone;
    final String verifyCode;

    DeleteOrderRequest(ShowDataManager manager, String orderId, String phone, String verifyCode) {
        this.manager = manager;
        this.orderId = orderId;
        this.phone = phone;
        this.verifyCode = verifyCode;
    }

    public DeleteOrderCgiBean fetchDeleteOrder() throws Exception {
        String url = UrlBuilderUtils.deleteOrderUrl();
        RequestParam param = new RequestParam();
        // DeleteOrderParam is an inner class of RequestParam, so a fresh RequestParam instance has
        // to exist as its enclosing object before one can be built.
        RequestParam.DeleteOrderParam cparam = param.new DeleteOrderParam(orderId, phone, verifyCode);
        // Unlike the GET-based static fetches, this reply goes straight to the parser without
        // BeanStrGetUtils.extractJson.
        String rawJson = CacheManager.fetchTextFromPost(url, cparam.toPostData(),"", 0, "getDeleteOrderCgiData");
        return ParserManager.parseDeleteOrderCgi(rawJson);
    }

    @Override
    public Object doInBackGround() throws Exception {
        return fetchDeleteOrder();
    }
}
