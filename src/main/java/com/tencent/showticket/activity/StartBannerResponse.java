/*
 * Takes the first banner from the start banner reply, stores it on ShowSetActivity and sends
 * message 2 to the activity's handler. ShowSetHandler then loads the banner's picture through
 * BannerImageResponse.
 */
package com.tencent.showticket.activity;

import com.tencent.elife.asyn.DataResponse;
import com.tencent.showticket.bean.StartBannerBean;

/**
 * 获得启动页图片结果回调
 *
 * 
 */
class StartBannerResponse extends DataResponse {

    final ShowSetActivity activity;

    /**
     * 构造函数
     *
     * @param act ShowSetActivity
     */
    StartBannerResponse(ShowSetActivity act) {
        activity = act;
    }

    @Override
    public void onResponse(Object result, int cookie, Object attach1, Object attach2) {
        applyStartBanner((StartBannerBean) result, cookie, attach1, attach2);
    }

    /**
     * 成功获取启动页,通知更新页面
     *
     * @param result 返回结果
     * @param cookie 非动态参数,用来区分调用同一url的取数据的请求
     * @param attach1 附加参数
     * @param attach2 附加参数
     */
    public void applyStartBanner(StartBannerBean result, int cookie, Object attach1,
                                 Object attach2) {
        // The size check keeps get(0) from failing on an empty list. A null or empty reply leaves
        // the previous banner in place.
        if (result != null && result.getBanners().size() > 0) {
            activity.banner = (StartBannerBean.BannerBean) result.getBanners().get(0);
            if (activity.banner != null) {
                activity.handler.sendEmptyMessage(2);
            }
        }
    }

}
