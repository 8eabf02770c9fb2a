package com.tencent.showticket.activity;

import android.view.animation.Animation;

/**
 * 动画监听器，动画结束连接部分
 *
 * 
 */
class DetailChainAnimationListener implements Animation.AnimationListener {

    final ShowDetailActivity activity;

    /**
     * 构造函数
     *
     * @param act activity
     */
    DetailChainAnimationListener(ShowDetailActivity act) {
        activity = act;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * 动画监听器，动画结束连接部分
     *
     * @param animation 动画对象
     */
    public void onAnimationEnd(Animation animation) {
        // Chains the animations: when the watched animation ends, it is cleared and starBackgroundCover
        // starts slideInAnim.
        activity.starBackgroundCover.clearAnimation();
        activity.starBackgroundCover.startAnimation(activity.slideInAnim);
    }
}
