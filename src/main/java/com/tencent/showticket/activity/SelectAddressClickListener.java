/*
 * Opens SelectAddressActivity as a new page, titled with the select-address string, when the
 * address control on the order page is tapped.
 */
package com.tencent.showticket.activity;

import android.content.Intent;
import android.view.View;

import com.tencent.showticket.R;

class SelectAddressClickListener implements View.OnClickListener {
	final ConfirmOrderActivity activity;

	SelectAddressClickListener(ConfirmOrderActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View arg0) {
		Intent intent=new Intent();
		intent.setClass(activity, SelectAddressActivity.class);
		ActivityManager.pushPage(activity.context.getString(R.string.select_address), intent);
	}

}
