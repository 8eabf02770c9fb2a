/*
 * Cancel button of the re-pay confirmation dialog: it still starts payment with the same pay URL,
 * token and order bundle, but passes null where the confirm button passes the encoded account
 * cookies.
 */
package com.tencent.showticket.activity;

import android.content.DialogInterface;
import android.os.Bundle;

class RePayNegativeListener implements android.content.DialogInterface.OnClickListener {

    private final RePayOrderResponse response;

    private final String payUrl;
    private final String token;
    private final Bundle extras;

    RePayNegativeListener(RePayOrderResponse response, String payUrl, String token, Bundle extras) {
        this.response = response;
        this.payUrl = payUrl;
        this.token = token;
        this.extras = extras;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.response.owner.activity.startPay(payUrl, token, null, extras);
    }

}
