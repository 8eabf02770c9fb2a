/*
 * Runnable posted once the delete animation ends; it removes the deleted order's row from the
 * ticket list view.
 */
package com.tencent.showticket.view;

class RemoveDeletedViewRunnable implements Runnable {
	final DeleteAnimationEndListener listener;
	
	RemoveDeletedViewRunnable(DeleteAnimationEndListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		listener.response.parentListener.owner.removeView(
				listener.response.parentListener.itemView);
	}
}
