/*
 * When the star image's fade ends, the title bar is shown again, the image is hidden,
 * BitmapRecycleTask is posted to free its bitmap and flipAnimation's listener is cleared.
 */
package com.tencent.showticket.activity;

import android.view.View;
import android.view.animation.Animation;

final class FadeOutListener
	implements android.view.animation.Animation.AnimationListener
{

	FadeOutListener()
	{
		super();
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		ActivityManager.titleLayout.setVisibility(View.VISIBLE);
		ActivityManager.starImage.clearAnimation();
		ActivityManager.starImage.setVisibility(View.GONE);
		// Posting queues the recycle as a later handler message instead of running it inside this
		// callback.
		ActivityManager.handler.post(new BitmapRecycleTask(this));
		ActivityManager.flipAnimation.setAnimationListener(null);
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
	}
}
