/*
 * Positive button of the pay dialog, opening the HTML payment page with the user's login attached.
 */
package com.tencent.showticket.activity;

import android.content.DialogInterface;

import com.tencent.elife.utils.Base64;

class PayConfirmClickListener implements DialogInterface.OnClickListener {
	final String orderId;
	final String orderToken;
	final MakeOrderResponse outer;

	PayConfirmClickListener(MakeOrderResponse outer,
			String orderId,String orderToken){
		this.outer=outer;
		this.orderId=orderId;
		this.orderToken=orderToken;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Builds "uin=<uin>&session_id=<key>" from the account and Base64-encodes it into one
		// parameter. For example, uin 123 gives "uin=123&session_id=" followed by the key, before
		// encoding.
		String plainParam="uin="+outer.account.getUin()
			+"&session_id="+new String(outer.account.getLsKey());
		String base64Param=new String(Base64.encode(plainParam.getBytes()));
		
		outer.outer.activity.openHtmlPay(orderId,orderToken,base64Param);
	}

}
