/*
 * Serves as the negative button of CallConfirmClickListener's dialog; the empty body means the
 * dialog just closes and no call is placed.
 */
package com.tencent.showticket.activity;

import android.content.DialogInterface;

class CallCancelClickListener implements DialogInterface.OnClickListener
{
	final CallConfirmClickListener owner;
	
	CallCancelClickListener(CallConfirmClickListener owner)
	{
		this.owner = owner;
	}
	
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
