/*
 * Broadcast receiver that replaces the order page's delivery address when a SELECT_ADDRESS
 * broadcast arrives. It builds a fresh AddressBean from the intent extras and refreshes the two
 * address text views.
 */
package com.tencent.showticket.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.showticket.bean.AddressBean;

class AddressSelectReceiver extends BroadcastReceiver {
	final ConfirmOrderActivity activity;

	AddressSelectReceiver(ConfirmOrderActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if(null!= intent){
			String action = intent.getAction();
			if(action.equals("com.tencent.showticket.SELECT_ADDRESS")){
				//更新收货地址
				activity.address=new AddressBean();
				
				// Extras go into bean fields with different names: mobile into street, postcode
				// into floor, username into building, and so on. SubmitOrderClickListener reads
				// them back with the same mapping, so both places must change together.
				activity.address.setStreet(intent.getStringExtra("delivery_mobile"));
				activity.address.setFloor(intent.getStringExtra("delivery_postcode"));
				activity.address.setBuilding(intent.getStringExtra("delivery_username"));
				activity.address.setRoom(intent.getStringExtra("delivery_province"));
				activity.address.setCity(intent.getStringExtra("delivery_city"));
				activity.address.setPostalCode(intent.getStringExtra("delivery_area"));
				activity.address.setProvince(intent.getStringExtra("delivery_address"));
				activity.address.setPhone(intent.getStringExtra("delivery_telephone"));
				
				// The summary line shows the building field, which holds the user name, then the
				// street field, which holds the mobile.
				activity.addressView.setText(activity.address.getBuilding()+" "+
						activity.address.getStreet());
				// The detail line is rebuilt by buildAddressText from the new address.
				activity.addressDetailView.setText(activity.buildAddressText());
			}
		}
	}
}
