/*
 * Positive-button handler of the repay dialog. It builds a session string from the account's uin
 * and session key, Base64-encodes it as the cookie value, and passes url, params, cookie and
 * bundle to the ticket view's openHtmlPay.
 */
package com.tencent.showticket.view;

import android.content.DialogInterface;
import android.os.Bundle;

import com.tencent.elife.utils.Base64;

/**
 * RePayOrderResponse passes payUrl as url and tradeNo (the return URL) as params. They reach
 * openHtmlPay in that order.
 */
class PayDialogConfirmListener implements DialogInterface.OnClickListener {
	final RePayOrderResponse response;
	final String url;
	final String params;
	final Bundle bundle;
	
	PayDialogConfirmListener(RePayOrderResponse orderResponse, String url, String params, Bundle bundle) {
		response = orderResponse;
		this.url = url;
		this.params = params;
		this.bundle = bundle;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// new String(byte[]) decodes the key bytes with the platform default charset.
		String session = "uin=" + this.response.account.getUin() + "&session_id=" + new String(this.response.account.getLsKey());
		String cookies = new String(Base64.encode(session.getBytes()));
		this.response.parent.owner.openHtmlPay(this.url, this.params, cookies, this.bundle);
	}
}
