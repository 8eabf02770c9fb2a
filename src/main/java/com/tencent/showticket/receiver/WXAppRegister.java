/*
 * Registers the app id with the messaging SDK's API object on every broadcast it receives,
 * creating a new API object each time.
 */
package com.tencent.showticket.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXAppRegister extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		WXAPIFactory.createWXAPI(context, null).registerApp("YOUR_WX_APP_ID");
	}

}
