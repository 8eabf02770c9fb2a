/*
 * Edit toggle for the purchased-tickets view: when loaded is false it enters edit mode 1, when
 * true it exits, and the flag flips after each click, so clicks alternate.
 */
package com.tencent.showticket.activity;

import android.view.View;

class ToggleEditClickListener implements View.OnClickListener
{
	final MyBuyTicketsInitTask owner;
	ToggleEditClickListener(MyBuyTicketsInitTask owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v)
	{
		if(!owner.activity.loaded)
		{
			owner.activity.ticketsView.setEditMode(1);
		}else
		{
			owner.activity.ticketsView.exitEditMode();
		}
		owner.activity.loaded = !owner.activity.loaded;
	}
}
