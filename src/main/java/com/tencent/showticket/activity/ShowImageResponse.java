/*
 * Receives the show's header image requested by ShowDetailResponse and sets it as the poster
 * background. A null result leaves the page unchanged, and any exception while applying the image
 * is ignored.
 */
package com.tencent.showticket.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.tencent.elife.asyn.DataResponse;

class ShowImageResponse extends DataResponse {

    final ShowDetailResponse parent;

    /**
     * 构造函数
     *
     * @param father 父对象
     */
    ShowImageResponse(ShowDetailResponse father) {
        parent = father;
    }

    @Override
    public void onResponse(Object result, int cookie, Object attach1, Object attach2) {
        applyHeaderImage((Bitmap) result, cookie, attach1, attach2);
    }

    /**
     * 成功获取演出头图数据,设置图片
     *
     * @param result 返回结果
     * @param cookie 非动态参数,用来区分调用同一url的取数据的请求
     * @param attach1 附加参数
     * @param attach2 附加参数
     */
    public void applyHeaderImage(Bitmap result, int cookie, Object attach1, Object attach2) {
        if (result != null) {
            try {
                // thumbBitmap is assigned before the background, so it keeps the image even if
                // setting the drawable throws.
                parent.activity.thumbBitmap = result;
                parent.activity.posterView.setBackgroundDrawable(new BitmapDrawable(result));
            } catch (Exception e) {
            }
        }
    }
}
