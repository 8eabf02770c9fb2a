/*
 * On every global layout, rebuilds the shared title rotation around the title view's centre with 0
 * and -90 degrees. The rotation lasts 250 ms, keeps its end state and reports to the manager's
 * searchAnimationListener.
 */
package com.tencent.showticket.activity;

import android.view.ViewTreeObserver;

import com.tencent.showticket.anim.RotateTitleAnimation;

class TitleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    TitleLayoutListener(ActivityManager manager)
    {
        super();
        this.manager = manager;
    }

    @Override
    public void onGlobalLayout()
    {
        // Example: left 10 and width 45 give a centre x of 32, because the halving is integer
        // division done before the float conversion.
        float centerX = (float)(ActivityManager.titleView.getLeft() + ActivityManager.titleView.getWidth() / 2);
        float centerY = (float)(ActivityManager.titleView.getTop() + ActivityManager.titleView.getHeight() / 2);
        ActivityManager.titleRotateAnimation = new RotateTitleAnimation(centerX, centerY, 0.0F, 
                -90F);
        ActivityManager.titleRotateAnimation.setFillAfter(true);
        ActivityManager.titleRotateAnimation.setDuration(250L);
        ActivityManager.titleRotateAnimation.setAnimationListener(manager.searchAnimationListener);
    }

    final ActivityManager manager;
}
