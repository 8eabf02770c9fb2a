/*
 * Starts the same animation on the open-page layout and on the welcome image when the open button
 * is clicked. WelcomeAnimationListener, set on that animation, finishes the switch away from the
 * welcome screen.
 */
package com.tencent.showticket.view;

import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

/**
 * 欢迎界面按钮点击监听器
 *
 */
class WelcomeButtonClickListener implements View.OnClickListener {
	
	final WelcomeGalleryAdapter adapter;
	final FrameLayout layout;
	final Animation animation;
	
	/**
	 * 欢迎界面按钮点击监听器
	 * 
	 * @param adapter 欢迎界面adapter
	 * @param layout 欢迎界面布局
	 * @param animation 进入动画
	 */
	WelcomeButtonClickListener(WelcomeGalleryAdapter adapter, FrameLayout layout, Animation animation) {
       this.adapter = adapter;
       this.layout = layout;
       this.animation = animation;
	}

	@Override
	public void onClick(View view) {
        layout.startAnimation(animation);
        adapter.welcome.welcomeImage.startAnimation(animation);
    }
}
