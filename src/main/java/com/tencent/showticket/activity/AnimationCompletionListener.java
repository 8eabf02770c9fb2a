/*
 * Hides the welcome screen when an animation ends, by clearing the title layout's animation and
 * then calling ActivityManager.hideWelcome().
 */
package com.tencent.showticket.activity;

import android.view.animation.Animation;

/**
 * 动画结束后隐藏欢迎屏
 * 
 * 
 */
final class AnimationCompletionListener implements Animation.AnimationListener
{
    /**
     * The start and repeat events are ignored, so nothing happens before the animation has ended.
     */
    @Override
    public void onAnimationStart(Animation animation)
    {
        
    }
    
    @Override
    public void onAnimationRepeat(Animation animation)
    {
        
    }
    
    @Override
    public void onAnimationEnd(Animation animation)
    {
        ActivityManager.titleLayout.clearAnimation();
        ActivityManager.hideWelcome();
    }
}
