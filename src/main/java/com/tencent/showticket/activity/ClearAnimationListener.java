/*
 * When the star info view's animation ends, the view's animation is cleared, the view is hidden
 * and reset is called on it, so it is gone before it is next shown.
 */
package com.tencent.showticket.activity;

import android.view.View;
import android.view.animation.Animation;

final class ClearAnimationListener
	implements android.view.animation.Animation.AnimationListener
{

	ClearAnimationListener()
	{
		super();
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		ActivityManager.starInfoView.clearAnimation();
		ActivityManager.starInfoView.setVisibility(View.GONE);
		ActivityManager.starInfoView.reset();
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
