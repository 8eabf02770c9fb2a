/*
 * Negative button of the pay dialog. It still opens the HTML payment page for the order, but
 * passes null instead of an encoded login parameter.
 */
package com.tencent.showticket.activity;

import android.content.DialogInterface;

class PayCancelClickListener implements DialogInterface.OnClickListener {
	final String orderId;
	final String orderToken;
	final MakeOrderResponse outer;

	PayCancelClickListener(MakeOrderResponse outer,
			String orderId,String orderToken){
		this.outer=outer;
		this.orderId=orderId;
		this.orderToken=orderToken;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		outer.outer.activity.openHtmlPay(orderId,orderToken,null);
	}

}
