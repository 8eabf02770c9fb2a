/*
 * Click handler that re-requests the order detail through MyTicketsDetailActivity.loadOrderDetail,
 * the same call the init task makes.
 */
package com.tencent.showticket.activity;

import android.view.View;

class RefreshClickListener implements View.OnClickListener
{
	final MyTicketsDetailActivity activity;
	
	RefreshClickListener(MyTicketsDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.loadOrderDetail();
	}
}
