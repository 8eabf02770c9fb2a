/*
 * Runs when the welcome open page's animation ends. It hides both the open page and the welcome
 * image, clears their animations, and shows the loading screen through ActivityManager. The work
 * runs at most once, because the loaded flag is checked and set while holding WelcomeView.lock.
 */
package com.tencent.showticket.view;

import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.tencent.showticket.activity.ActivityManager;

/**
 * 欢迎界面动画监听器
 *
 */
class WelcomeAnimationListener implements Animation.AnimationListener {
	
	final WelcomeGalleryAdapter adapter;
	final FrameLayout layout;
	
	/**
	 * 欢迎界面动画监听器
	 * 
	 * @param adapter 欢迎界面数据适配的adapter
	 * @param layout 布局
	 */
	WelcomeAnimationListener(WelcomeGalleryAdapter adapter, FrameLayout layout) {
       this.adapter = adapter;
       this.layout = layout;
	}

    @Override
    public void onAnimationEnd(Animation animation) {

        synchronized (WelcomeView.lock) {

            // WelcomeButtonClickListener starts this same animation on two views, so this callback
            // can run twice. The flag lets only the first call hide the views and show loading.
            if (!adapter.welcome.loaded) {
                adapter.welcome.loaded = true;
                layout.clearAnimation();
                adapter.welcome.welcomeImage.clearAnimation();
                layout.setVisibility(View.GONE);
                adapter.welcome.welcomeImage.setVisibility(View.GONE);

                ActivityManager.showLoading();
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
