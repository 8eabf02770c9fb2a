/*
 * Posted with a delay after a like toggle, it makes the like counter clickable again.
 */
package com.tencent.showticket.activity;

class LikeButtonEnableRunnable implements Runnable
{
	final StarLikeClickListener parent;
	
	LikeButtonEnableRunnable(StarLikeClickListener parent)
	{
		this.parent = parent;
	}
	
	@Override
	public void run()
	{
		parent.parent.activity.showCountText.setClickable(true);
	}
}
