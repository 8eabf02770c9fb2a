/*
 * Runnable that removes the row held by the parent click handler from the ticket list view.
 */
package com.tencent.showticket.view;

class RemoveRowViewRunnable implements Runnable {
	final RemoveRowAnimationEndListener listener;
	
	RemoveRowViewRunnable(RemoveRowAnimationEndListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		listener.parent.owner.removeView(listener.parent.itemView);
	}
}
