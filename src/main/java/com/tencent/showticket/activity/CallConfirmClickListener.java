/*
 * Shows a confirmation dialog for the customer-service number read from resources. The positive
 * button hands that number to CallPositiveClickListener to dial, and the negative button does
 * nothing. The dialog is built on ActivityManager.getContext() rather than on the activity.
 */
package com.tencent.showticket.activity;

import android.app.AlertDialog;
import android.view.View;

import com.tencent.showticket.R;

/**
 * 拨打电话确认
 * 
 * 
 */
class CallConfirmClickListener implements View.OnClickListener
{
    final MoreActivity activity;
    
    CallConfirmClickListener(MoreActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        // Declared final so the same string can be handed to the positive listener; the number
        // shown in the message and the number dialed are identical.
        final String phoneNumber = activity.getString(R.string.customer_service_phone);

        AlertDialog.Builder callBuilder = new AlertDialog.Builder(ActivityManager.getContext());
        callBuilder.setTitle(R.string.exit_confirm_title);
        callBuilder.setMessage(phoneNumber);
        callBuilder.setPositiveButton(R.string.confirm_text,
            new CallPositiveClickListener(this, phoneNumber));
        callBuilder.setNegativeButton(R.string.cancel_text,
            new CallCancelClickListener(this));
        
        // Stored in callServiceDialog, replacing whatever dialog that field held before.
        activity.callServiceDialog = callBuilder.create();
        // Touching outside the dialog does not close it, so the user must pick one of the two
        // buttons.
        activity.callServiceDialog.setCanceledOnTouchOutside(false);
        activity.callServiceDialog.show();
    }
}
