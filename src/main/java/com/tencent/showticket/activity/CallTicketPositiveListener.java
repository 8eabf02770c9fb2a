/*
 * Places a call from MyTicketsDetailActivity to the number it was constructed with, using an
 * ACTION_CALL intent.
 */
package com.tencent.showticket.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.tencent.showticket.R;

class CallTicketPositiveListener implements DialogInterface.OnClickListener
{
	final CallTicketClickListener owner;
	final String phoneNumber;
	
	CallTicketPositiveListener(CallTicketClickListener owner, String phoneNumber)
	{
		this.owner = owner;
		this.phoneNumber = phoneNumber;
	}
	
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        try
        {
            Uri uri = Uri.parse("tel:" + phoneNumber);
            Intent itt = new Intent(Intent.ACTION_CALL, uri);
            owner.activity.startActivity(itt);
        }
        catch (ActivityNotFoundException err)
        {
            if(owner.activity.toast != null)
            {
                owner.activity.toast.showTextResource(R.string.cannot_call);
            }
            
        }
        catch (Exception e)
        {
           e.printStackTrace();
        }
    }
}
