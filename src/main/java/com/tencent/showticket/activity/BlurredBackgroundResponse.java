package com.tencent.showticket.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.tencent.elife.asyn.DataResponse;
import com.tencent.showticket.utils.ShowUtils;

/**
 * Sets the star image, processed by ShowUtils, as the starBackgroundImage background and restarts the
 * starBackgroundCover fade sequence.
 */
class BlurredBackgroundResponse extends DataResponse {

    final ShowDetailResponse parent;

    /**
     * 构造函数
     *
     * @param father 父对象
     */
    BlurredBackgroundResponse(ShowDetailResponse father) {
        parent = father;
    }

    @Override
    public void onResponse(Object result, int cookie, Object attach1, Object attach2) {
        applyBlurredBackground((Bitmap) result, cookie, attach1, attach2);
    }

    /**
     * 成功获取背景图,设置背景
     *
     * @param result 位图对象
     * @param cookie 非动态参数,用来区分调用同一url的取数据的请求
     * @param attach1 附加参数
     * @param attach2 附加参数
     */
    public void applyBlurredBackground(Bitmap result, int cookie, Object attach1, Object attach2) {
        // A null bitmap, or any exception while processing, leaves the background unchanged.
        if (result != null) {
            try {
                result = ShowUtils.createBackgroundBitmap(result);

                BitmapDrawable bmpDraw = new BitmapDrawable(result);
                bmpDraw.setAntiAlias(true);
                parent.activity.starBackgroundImage.setBackgroundDrawable(bmpDraw);
                // Reset before starting slideOutAnim, so DetailFadeAnimationListener replays the
                // fade once before hiding the icon.
                parent.activity.isCollected = false;
                parent.activity.starBackgroundCover.startAnimation(parent.activity.slideOutAnim);
            } catch (Exception e) {
                // 异常捕获
            }
        }
    }
}
