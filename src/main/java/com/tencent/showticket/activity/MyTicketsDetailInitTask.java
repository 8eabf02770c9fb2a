/*
 * Deferred setup for the ticket detail page. It inflates the stub, hides the loading view, binds
 * the views, fills three text fields from the activity's show data and then requests the order
 * detail.
 */
package com.tencent.showticket.activity;

import com.tencent.showticket.utils.DateUtils;

class MyTicketsDetailInitTask implements Runnable
{
	final MyTicketsDetailActivity activity;
	
	MyTicketsDetailInitTask(MyTicketsDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		activity.emptyStub.inflate();
		activity.loadView.hideLoading();
		// The text fields are used right after this call, so they must be non-null by then.
		activity.initViews();
		// 设置标题
		activity.payTimeText.setText(activity.showName);
		activity.userText.setText(activity.showHall);
        // 设置时间
        activity.phoneText.setText(DateUtils.formatDateTime(activity.showTime));

		activity.loadOrderDetail();
	}
}
