/*
 * Hides the shared title bar when the animation it listens to ends; the start and repeat callbacks
 * do nothing.
 */
package com.tencent.showticket.activity;

import android.view.View;
import android.view.animation.Animation;

final class HideAnimationListener
	implements android.view.animation.Animation.AnimationListener
{

	HideAnimationListener()
	{
		super();
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		ActivityManager.titleLayout.setVisibility(View.GONE);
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
