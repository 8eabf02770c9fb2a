/*
 * Leaves the payment-success page; what happens before going back depends on whether the page has
 * an order id.
 */
package com.tencent.showticket.activity;

import android.text.TextUtils;
import android.view.View;

class PaySuccessClickListener
        implements
        View.OnClickListener {

    private final PaySuccessActivity activity;

    PaySuccessClickListener(PaySuccessActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With no order id, the stack is first popped to tab index 3; otherwise a continue-pay
        // broadcast is sent before going back.
        if (TextUtils.isEmpty(this.activity.orderId)) {
            ActivityManager.popToTab(3);
            ActivityManager.popBackPage();
        } else {
            this.activity.sendContinuePayBroadcast();
            ActivityManager.popBackPage();
        }
    }

}
