/*
 * Receives the banner picture that ShowSetHandler requests for message 2, makes calendarContainer
 * visible and sets the picture on calendarToggle. A null bitmap leaves the container as it was, so
 * a failed image load shows nothing.
 */
package com.tencent.showticket.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.tencent.elife.asyn.DataResponse;

class BannerImageResponse extends DataResponse {

    final ShowSetHandler parent;

    /**
     * 构造函数
     *
     * @param father 父handler对象
     */
    BannerImageResponse(ShowSetHandler father) {
        parent = father;
    }

    @Override
    public void onResponse(Object result, int cookie, Object attach1, Object attach2) {
        applyBannerImage((Bitmap) result, cookie, attach1, attach2);
    }

    /**
     * 获取运营banner图片成功,更新显示图片
     *
     * @param result 返回结果
     * @param cookie 非动态参数,用来区分调用同一url的取数据的请求
     * @param attach1 附加参数
     * @param attach2 附加参数
     */
    public void applyBannerImage(Bitmap result, int cookie, Object attach1, Object attach2) {
        if (result != null) {
            // Only a loaded image reveals the container. HideViewClickListener hides it again.
            parent.activity.calendarContainer.setVisibility(View.VISIBLE);
            parent.activity.calendarToggle.setImageBitmap(result);
        }
    }

}
