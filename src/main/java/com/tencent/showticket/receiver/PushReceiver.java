/*
 * Receives the polling broadcasts and passes every intent unchanged to PollingReceiver.onReceive.
 */
package com.tencent.showticket.receiver;

import android.content.Context;
import android.content.Intent;

import com.tencent.elife.notify.PollingReceiver;

public class PushReceiver extends PollingReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
	}

}
