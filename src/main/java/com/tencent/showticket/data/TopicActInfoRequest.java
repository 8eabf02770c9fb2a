/*
 * Fetches a topic's activity list as static text with the hour-long news expiry. It passes the
 * text through BeanStrGetUtils.extractJson and parses it into a TopicActInfoBean.
 */
package com.tencent.showticket.data;

import com.tencent.elife.asyn.DataRequest;
import com.tencent.elife.cache.CacheManager;
import com.tencent.showticket.AppConfig.CACHE;
import com.tencent.showticket.bean.TopicActInfoBean;
import com.tencent.showticket.utils.BeanStrGetUtils;
import com.tencent.showticket.utils.UrlBuilderUtils;

class TopicActInfoRequest extends DataRequest {
    final ShowDataManager manager;
    final String topicId;
    TopicActInfoRequest(ShowDataManager manager,String topicId) {
        this.manager = manager;
        this.topicId=topicId;
    }

    public TopicActInfoBean fetchTopicActInfo() throws Exception {
        // topicId is kept as a String but must be numeric. For example, "12" builds the URL for
        // 12, while "abc" or null throws NumberFormatException out of doInBackGround before any
        // fetch.
        String https_url = UrlBuilderUtils.actListUrl(Integer.parseInt(topicId));
        String rawJson = CacheManager.fetchStaticText(https_url, CACHE.hourExpiryNews, "getTopicActInfo");
        return ParserManager.parseTopicActInfo(BeanStrGetUtils.extractJson(rawJson));

    }
    @Override
    public Object doInBackGround() throws Exception {
        return fetchTopicActInfo();
    }
}
