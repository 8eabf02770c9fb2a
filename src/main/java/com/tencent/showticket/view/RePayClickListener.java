/*
 * Repay button handler. With no logged-in account it shows a toast. Otherwise it shows the shared
 * progress dialog and sends a repay request for the ticket code, passing a RePayOrderResponse that
 * holds this listener and the account to handle the reply.
 */
package com.tencent.showticket.view;

import android.view.View;

import com.tencent.elife.login.LoginManager;
import com.tencent.elife.login.WtAccount;
import com.tencent.showticket.R;
import com.tencent.showticket.bean.MyTicketBean;

class RePayClickListener implements View.OnClickListener {
	final MyTicketsView owner;
	final MyTicketBean ticket;
	
	RePayClickListener(MyTicketsView view, MyTicketBean ticketBean) {
		owner = view;
		ticket = ticketBean;
	}
	
	@Override
	public void onClick(View v) {
		WtAccount account = LoginManager.getInstance().getAccount();
		if (account == null) {
			if (owner.toast != null) {
				owner.toast.showTextResource(2131230733);
			}
		} else {
			owner.progressDialog.setMessage(owner.context.getString(R.string.order_repay_progress));
			owner.progressDialog.show();
			owner.dataManager.rePayOrder(new RePayOrderResponse(this, account), ticket.getTicketCode(), 
					LoginManager.getInstance().getAccount().getLsKey(), LoginManager.getInstance().getAccount().getUin());
		}
	}
}
