/*
 * Handles the action button on a ticket detail page. Without a logged-in account it only shows a
 * login-first toast. Otherwise it shows the progress dialog and picks the request from the view's
 * Integer tag: 1 re-pays the order and 2 requests the reward.
 */
package com.tencent.showticket.activity;

import android.view.View;

import com.tencent.elife.login.LoginManager;
import com.tencent.elife.login.WtAccount;
import com.tencent.showticket.R;

class TicketActionClickListener implements View.OnClickListener
{
	final MyTicketsDetailActivity activity;
	TicketActionClickListener(MyTicketsDetailActivity activity)
	{
		this.activity = activity;
	}
	
    @Override
    public void onClick(View v)
    {
        WtAccount account = LoginManager.getInstance().getAccount();
        if (account == null)
        {
            if(activity.toast != null)
            {
                activity.toast.showTextResource(R.string.login_first);
            }
            
        }
        else
        {
        	activity.progressDialog.show();
            // A null or non-Integer tag throws here; any tag other than 1 or 2 sends no request,
            // although the progress dialog is already showing.
            if (((Integer) v.getTag()).intValue() == 1)
            {
                // Argument order differs between the two calls: rePayOrder takes the orderId
                // first, while getReward takes it last.
                activity.dataManager.rePayOrder(new RePayOrderResponse(this, account),
                    activity.orderId, LoginManager.getInstance().getAccount().getLsKey(),
                    LoginManager.getInstance().getAccount().getUin());
            }
            else if (((Integer) v.getTag()).intValue() == 2)
            {
                activity.dataManager.getReward(new GetRewardResponse(this),
                    LoginManager.getInstance().getAccount().getLsKey(),
                    LoginManager.getInstance().getAccount().getUin(), activity.orderId);
            }
        }
    }
}
