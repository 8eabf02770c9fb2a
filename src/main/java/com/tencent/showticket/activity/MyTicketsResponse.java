/*
 * Async callback for the purchased-tickets request. The handler hides loading, stores the ticket
 * list on the activity and adds one type-1 card per ticket, enabling the action button when any
 * exist. An empty or null list shows the tickets-empty message. onError shows the network-error
 * view before passing the error to the base class.
 */
package com.tencent.showticket.activity;

import com.tencent.elife.asyn.BaseManager;
import com.tencent.elife.asyn.Command;
import com.tencent.elife.asyn.DataResponse;
import com.tencent.showticket.R;
import com.tencent.showticket.bean.MyTicketBean;
import com.tencent.showticket.bean.MyTicketCgiBean;

class MyTicketsResponse extends DataResponse
{
	final MyBuyTicketsActivity activity;
	
	MyTicketsResponse(MyBuyTicketsActivity activity)
	{
		this.activity = activity;
	}
	
	public void handleTicketResponse(final MyTicketCgiBean bean, final int i, final Object p, final Object cookie)
	{
		activity.loadView.hideLoading();
		// A null bean leaves loading hidden and shows neither cards nor an empty message.
		if (bean != null)
		{
			activity.tickets = bean.getTickets();
			if (activity.tickets != null)
			{
				if (activity.tickets.size() == 0)
				{
					activity.loadView.showEmpty(R.string.tickets_empty);
				}
				else
				{
					MyTicketBean ticket;
					for (int index = 0; index < activity.tickets.size(); index++)
					{
						// Each element is cast to MyTicketBean, so an element of any other type
						// would throw.
						ticket = (MyTicketBean) activity.tickets.get(index);
						activity.ticketsView.addTicketCard(ticket, null, 1);
					}
					if (activity.tickets.size() != 0)
					{
						ActivityManager.enableActionButton();
					}
				}
			}
			else {
				activity.loadView.showEmpty(R.string.tickets_empty);
			}
		}
	}

	@Override
	public void onError(final int g, final String justArg, final Command c, final BaseManager m)
	{
		// The error view is shown before super.onError runs.
		activity.loadView.showNetError();
		super.onError(g, justArg, c, m);
	}
	
	@Override
	public void onResponse(final Object data, final int i, final Object p, final Object cookie)
	{
		// The raw data is cast to MyTicketCgiBean, so data of any other non-null type would throw.
		handleTicketResponse((MyTicketCgiBean) data, i, p, cookie);
	}
}
