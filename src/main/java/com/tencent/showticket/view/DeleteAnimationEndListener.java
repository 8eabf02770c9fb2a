/*
 * Animation listener that finishes a deleted order row: when the delete animation ends it clears
 * the row's animation and posts a RemoveDeletedViewRunnable to the list view, which takes the row
 * out.
 */
package com.tencent.showticket.view;

import android.view.animation.Animation;

class DeleteAnimationEndListener implements Animation.AnimationListener {
	final DeleteOrderResponse response;
	
	DeleteAnimationEndListener(DeleteOrderResponse response) {
		this.response = response;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		response.parentListener.itemView.clearAnimation();
		response.parentListener.owner.post(new RemoveDeletedViewRunnable(this));
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {}	
	@Override
	public void onAnimationStart(Animation animation) {}
}
