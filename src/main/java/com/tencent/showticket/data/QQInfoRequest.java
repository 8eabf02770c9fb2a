/*
 * Posts an account number and a query key to the info URL and parses the reply into a
 * QQInfoCgiBean. It then fetches the avatar bitmap on the same background call before returning
 * the bean.
 */
package com.tencent.showticket.data;

import com.tencent.elife.asyn.DataRequest;
import com.tencent.elife.cache.CacheManager;
import com.tencent.showticket.bean.QQInfoCgiBean;
import com.tencent.showticket.utils.UrlBuilderUtils;

class QQInfoRequest extends DataRequest {
    final ShowDataManager manager;
    final String qqNumber;
    final String queryKey;

    /**
     * ShowDataManager.queryQQInfo passes userId as qqNumber and ownUserId as queryKey.
     */
    QQInfoRequest(ShowDataManager manager, String qqNumber, String queryKey) {
        this.manager = manager;
        this.qqNumber = qqNumber;
        this.queryKey = queryKey;
    }

    public QQInfoCgiBean fetchQQInfo() throws Exception {
        String url = UrlBuilderUtils.qqInfoUrl();
        RequestParam param = new RequestParam();
        RequestParam.QueryQQInfoParam cparam = param.new QueryQQInfoParam(qqNumber, queryKey);
        String rawJson = CacheManager.fetchTextFromPost(url, cparam.toPostData(),"", 0, "getQueryQQInfoCgiData");
        QQInfoCgiBean bean = ParserManager.parseQQInfoCgi(rawJson);
        // Both fetches run in sequence on the same background call, so the bean arrives with its
        // bitmap already set. If the avatar fetch throws, the whole request fails with it.
        bean.setAvatarBitmap(CacheManager.fetchStaticBitmap(bean.getAvatarUrl(), 0, "getQueryQQInfoCgiData"));
        return bean;
    }

    @Override
    public Object doInBackGround() throws Exception {
        return fetchQQInfo();
    }
}
