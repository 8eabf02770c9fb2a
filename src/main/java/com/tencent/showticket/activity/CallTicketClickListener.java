/*
 * Runs the call-confirmation flow for the ticket detail screen. It reads a phone number string,
 * shows it in a dialog that a touch outside cannot dismiss, and routes confirmation to
 * CallTicketPositiveListener.
 */
package com.tencent.showticket.activity;

import android.app.AlertDialog;
import android.view.View;

import com.tencent.showticket.R;

/**
 * 拨打电话按钮
 * 
 */
class CallTicketClickListener implements View.OnClickListener
{
	final MyTicketsDetailActivity activity;
	CallTicketClickListener(MyTicketsDetailActivity activity)
	{
		this.activity = activity;
	}
	
    @Override
    public void onClick(View v)
    {
        // 电话号码
        final String phoneNumber = activity.getString(2131231000);
        /* 提示对话框选择 */
        AlertDialog.Builder callBuilder = new AlertDialog.Builder(ActivityManager.getContext());
        callBuilder.setTitle(R.string.exit_confirm_title);
        callBuilder.setMessage(phoneNumber);
        callBuilder.setPositiveButton(R.string.confirm_text, new CallTicketPositiveListener(this, phoneNumber));
        callBuilder.setNegativeButton(R.string.cancel_text, new CallTicketCancelListener(this));
        // A new dialog is created on every click and is not stored on the activity.
        AlertDialog dialog = callBuilder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
