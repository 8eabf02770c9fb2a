/*
 * Click handler for a row's remove action, chosen by the action code. Action 1 deletes an order on
 * the server: it needs a logged-in account, shows the progress dialog and sends the delete
 * request, leaving the animation and row removal to DeleteOrderResponse. Action 2 removes a
 * collected show from preferences at once, then animates the row out, and
 * RemoveRowAnimationEndListener removes it. Other codes do nothing.
 */
package com.tencent.showticket.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.tencent.elife.login.LoginManager;
import com.tencent.elife.login.WtAccount;
import com.tencent.showticket.R;
import com.tencent.showticket.ShowTicketPreference;
import com.tencent.showticket.bean.CollectShowBean;
import com.tencent.showticket.bean.MyTicketBean;

class TicketActionClickListener implements View.OnClickListener {
	final MyTicketsView owner;
	final int action;
	final RelativeLayout itemView;
	final MyTicketBean ticket;
	final CollectShowBean show;
	
	TicketActionClickListener(MyTicketsView view, int intObj, RelativeLayout layout, 
			MyTicketBean ticket, CollectShowBean show) {
		owner = view;
		action = intObj;
		itemView = layout;
		this.ticket = ticket;
		this.show = show;
	}
	
	@Override
	public void onClick(View button) {
		if (action == 1) {
			WtAccount account = LoginManager.getInstance().getAccount();
			if (account == null) {
				if (owner.toast != null) {
					owner.toast.showTextResource(R.string.remove_my_ticket_failed);
				}
			} else {
				owner.progressDialog.setMessage(owner.context.getString(R.string.remove_my_ticket));
				owner.progressDialog.show();
				owner.dataManager.deleteOrder(new DeleteOrderResponse(this), ticket.getTicketCode(), 
						LoginManager.getInstance().getAccount().getLsKey(), LoginManager.getInstance().getAccount().getUin());
			}
		} else if (action == 2) {
			// Storage is updated before the row animation starts and independently of it; this
			// action makes no server call.
			ShowTicketPreference.getInstance().removeCollectShow(this.show);
			Animation animation = AnimationUtils.loadAnimation(owner.context, R.anim.item_delete_animation);
			animation.setAnimationListener(new RemoveRowAnimationEndListener(this));
			this.itemView.startAnimation(animation);
		}
	}
}
