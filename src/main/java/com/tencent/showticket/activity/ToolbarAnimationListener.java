/*
 * When the search layout's animation ends, this marks search as hidden and makes the search text
 * clickable again. It then clears the finished animation from searchLayout and hides it with GONE.
 * Animation start and repeat events are ignored.
 */
package com.tencent.showticket.activity;

import android.view.View;
import android.view.animation.Animation;

class ToolbarAnimationListener implements Animation.AnimationListener
{
	final ActivityManager manager;
	
	ToolbarAnimationListener(ActivityManager manager)
	{
		this.manager = manager;
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		ActivityManager.isSearchShown = false;
		ActivityManager.searchText.setClickable(true);
		ActivityManager.searchLayout.clearAnimation();
		ActivityManager.searchLayout.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation){}

	@Override
	public void onAnimationStart(Animation animation){}
}
