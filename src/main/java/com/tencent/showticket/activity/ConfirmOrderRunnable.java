/*
 * Deferred setup for the order confirmation page: it inflates the stub, hides loading and creates
 * the data manager, then reads intent extras, binds views and refreshes them in that order.
 */
package com.tencent.showticket.activity;

import com.tencent.showticket.data.ShowDataManager;

class ConfirmOrderRunnable implements Runnable {
	final ConfirmOrderActivity activity;

	ConfirmOrderRunnable(ConfirmOrderActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void run() {
		activity.viewStub.inflate();
		activity.netErrView.hideLoading();
		activity.dataManager=new ShowDataManager(activity.context);
		
		activity.readIntentExtras();
		activity.bindViews();
		activity.refreshViews();
	}
}
