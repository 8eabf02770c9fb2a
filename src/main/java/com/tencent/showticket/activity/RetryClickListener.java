/*
 * Retry handler that MyBuyTicketsInitTask sets on the load view; a click calls loadTickets again
 * on that task's activity.
 */
package com.tencent.showticket.activity;

import android.view.View;

class RetryClickListener implements View.OnClickListener
{
	final MyBuyTicketsInitTask owner;
	RetryClickListener(MyBuyTicketsInitTask owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v)
	{
		owner.activity.loadTickets();
	}
}
