/*
 * Click handler for rows in MyTicketsView, whose behaviour is chosen by the action code given at
 * construction. Action 1 opens the order detail page with the ticket's fields as extras. Action 2
 * hides the row's collect marker, records the click in preferences and opens the show detail page.
 * Any other code does nothing. Pages are opened through ActivityManager.pushPage, keyed by a
 * string resource.
 */
package com.tencent.showticket.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.tencent.showticket.R;
import com.tencent.showticket.ShowTicketPreference;
import com.tencent.showticket.activity.ActivityManager;
import com.tencent.showticket.activity.MyTicketsDetailActivity;
import com.tencent.showticket.activity.ShowDetailActivity;
import com.tencent.showticket.bean.CollectShowBean;
import com.tencent.showticket.bean.MyTicketBean;

class MyTicketClickListener implements View.OnClickListener {
	final MyTicketsView owner;
	final int action;
	final MyTicketBean ticket;
	final ImageView collectIcon;
	final CollectShowBean show;
	
	MyTicketClickListener(MyTicketsView myTicketsView, int action, MyTicketBean ticket, 
			ImageView imageView, CollectShowBean show) {
		owner = myTicketsView;
		this.action = action;
		this.ticket = ticket;
		this.collectIcon = imageView;
		this.show = show;
	}

	@Override
	public void onClick(View v) {
		if (action == 1) {
			Intent intent = new Intent(owner.context, MyTicketsDetailActivity.class);
			intent.putExtra("order_id", ticket.getTicketCode());
			intent.putExtra("show_name", ticket.getShowTime());
			intent.putExtra("show_hall", ticket.getShowName());
			intent.putExtra("show_time", ticket.getSeatInfo());
			ActivityManager.pushPage(owner.context.getString(R.string.activity_my_tickets_detail), intent);
		} else if (action == 2) {
			// The visibility check means the preference is written only on the first click; later
			// clicks find the icon already GONE and go straight to the page.
			if(collectIcon.getVisibility() == View.VISIBLE) {
				this.collectIcon.setVisibility(View.GONE);
				ShowTicketPreference.getInstance().setCollectShowClicked(show);
			}
    		Intent intent = new Intent(owner.context, ShowDetailActivity.class);
    		// parseInt throws NumberFormatException if the show id or partner id is not a decimal
    		// integer, and then the page is not opened.
    		intent.putExtra("show_id", Integer.parseInt(show.getId()));
    		intent.putExtra("partner_id", Integer.parseInt(show.getPartId()));
			ActivityManager.pushPage(owner.context.getString(R.string.activity_show_detail), intent);
		}
	}
}
