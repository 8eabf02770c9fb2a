/*
 * Serves as the negative button of CallTicketClickListener's dialog; the empty body means the
 * dialog just closes without dialing.
 */
package com.tencent.showticket.activity;

import android.content.DialogInterface;

class CallTicketCancelListener implements DialogInterface.OnClickListener
{
	final CallTicketClickListener owner;
	
	CallTicketCancelListener(CallTicketClickListener owner)
	{
		this.owner = owner;
	}
	
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
