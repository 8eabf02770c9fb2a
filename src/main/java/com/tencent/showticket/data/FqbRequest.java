/*
 * Posts an account, a token and a page number to the fqb query URL and parses the raw reply into a
 * QueryFqbCgiBean. doInBackGround only delegates to fetchFqb.
 */
package com.tencent.showticket.data;

import com.tencent.elife.asyn.DataRequest;
import com.tencent.elife.cache.CacheManager;
import com.tencent.showticket.bean.QueryFqbCgiBean;
import com.tencent.showticket.utils.UrlBuilderUtils;

class FqbRequest extends DataRequest {
    final ShowDataManager manager;
    final String fqbAccount;
    final String fqbToken;
    final int pageNo;

    /**
     * ShowDataManager.queryFqb passes its appId argument in as fqbToken. For example, queryFqb(r,
     * "a", "b", 2) yields fqbAccount "a", fqbToken "b" and pageNo 2.
     */
    FqbRequest(ShowDataManager manager,String fqbAccount, String fqbToken, int pageNo) {
        this.manager = manager;
        this.fqbAccount = fqbAccount;
        this.fqbToken = fqbToken;
        this.pageNo = pageNo;
    }

    public QueryFqbCgiBean fetchFqb() throws Exception {
        String url = UrlBuilderUtils.fqbQueryUrl();
        RequestParam param = new RequestParam();
        RequestParam.FqbParam cparam = param.new FqbParam(fqbAccount, fqbToken, pageNo);
        String rawJson = CacheManager.fetchTextFromPost(url, cparam.toPostData(),"", 0, "getQueryfqbCgiData");
        return ParserManager.parseQueryFqbCgi(rawJson);
    }

    @Override
    public Object doInBackGround() throws Exception {
        return fetchFqb();
    }
}
