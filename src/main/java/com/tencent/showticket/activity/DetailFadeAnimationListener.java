package com.tencent.showticket.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * 动画监听器，动画结束
 *
 * 
 */
class DetailFadeAnimationListener implements Animation.AnimationListener {

    final ShowDetailActivity activity;

    /**
     * 构造函数
     *
     * @param act activity
     */
    DetailFadeAnimationListener(ShowDetailActivity act) {
        activity = act;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * 动画监听器，动画结束
     *
     * @param animation 动画对象
     */
    public void onAnimationEnd(Animation animation) {
        // isCollected is shared with BlurredBackgroundResponse, which sets it false before
        // starting slideOutAnim. The first end replays the fade and sets it true, and the next end
        // hides starBackgroundCover.
        activity.starBackgroundCover.clearAnimation();
        if (!activity.isCollected) {
            activity.starBackgroundCover.startAnimation(activity.slideOutAnim);
        } else {
            activity.starBackgroundCover.setVisibility(View.GONE);
        }
        activity.isCollected = true;
    }
}
