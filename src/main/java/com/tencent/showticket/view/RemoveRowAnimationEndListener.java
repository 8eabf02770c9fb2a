/*
 * Animation listener for removing a collected-show row. When the animation ends it clears the
 * row's animation and posts a RemoveRowViewRunnable, so the view is removed on a later pass of the
 * message queue rather than inside this callback.
 */
package com.tencent.showticket.view;

import android.view.animation.Animation;

class RemoveRowAnimationEndListener implements Animation.AnimationListener {
	final TicketActionClickListener parent;
	
	RemoveRowAnimationEndListener(TicketActionClickListener listener) {
		parent = listener;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		parent.itemView.clearAnimation();
		parent.owner.post(new RemoveRowViewRunnable(this));
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {}
	@Override
	public void onAnimationStart(Animation animation) {}
}
