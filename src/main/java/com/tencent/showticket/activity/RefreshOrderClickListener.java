/*
 * Refresh handler for the order confirmation page that reruns the activity's refreshViews.
 */
package com.tencent.showticket.activity;

import android.view.View;

class RefreshOrderClickListener implements View.OnClickListener {
	final ConfirmOrderActivity activity;

	RefreshOrderClickListener(ConfirmOrderActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View arg0) {
		activity.refreshViews();
	}

}
