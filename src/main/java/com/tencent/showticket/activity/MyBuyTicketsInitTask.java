/*
 * Deferred setup for MyBuyTicketsActivity. It inflates the content stub, hides the loading view,
 * finds the tickets view and wires the retry and edit-toggle listeners, then starts loading
 * tickets.
 */
package com.tencent.showticket.activity;

import com.tencent.showticket.R;
import com.tencent.showticket.view.MyTicketsView;

class MyBuyTicketsInitTask implements Runnable
{
	final MyBuyTicketsActivity activity;
	
	MyBuyTicketsInitTask(MyBuyTicketsActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		// A ViewStub can be inflated only once, so running this task a second time would throw.
		activity.emptyStub.inflate();
		activity.loadView.hideLoading();
		activity.ticketsView = (MyTicketsView) activity.findViewById(R.id.my_tickets_view);
		activity.loadView.setOnRetryClickListener(new RetryClickListener(this));
		ActivityManager.setActionClickListener(new ToggleEditClickListener(this));
		// The button stays disabled until MyTicketsResponse enables it after adding at least one
		// ticket card.
		ActivityManager.disableActionButton();
		activity.loadTickets();
	}
}
