/*
 * Confirm button of the re-pay dialog: it builds a cookie string from the account's uin and the
 * bytes of getLsKey, Base64-encodes it and starts payment with it.
 */
package com.tencent.showticket.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import com.tencent.elife.utils.Base64;

class RePayPositiveListener implements android.content.DialogInterface.OnClickListener {

    private final RePayOrderResponse response;

    private final String payUrl;
    private final String token;
    private final Bundle extras;

    RePayPositiveListener(RePayOrderResponse response, String payUrl, String token, Bundle extras) {
        this.response = response;
        this.payUrl = payUrl;
        this.token = token;
        this.extras = extras;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // e.g. uin 10001 gives "uin=10001&session_id=" followed by the key bytes read as text in
        // the platform default charset; the bytes of that whole string are then encoded.
        String buf = "uin=" + this.response.account.getUin() + "&session_id="
                + new String(this.response.account.getLsKey());
        String cookies = new String(Base64.encode(buf.getBytes()));
        this.response.owner.activity.startPay(payUrl, token, cookies, extras);
    }
}
