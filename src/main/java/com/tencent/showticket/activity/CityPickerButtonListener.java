/*
 * Opens a dialog listing the cities of the picked province from the activity's city adapter; a tap
 * is handled by AddressCityItemClickListener, which reaches the activity through this listener's
 * activity field.
 */
package com.tencent.showticket.activity;

import android.app.AlertDialog;
import android.view.View;

import com.tencent.showticket.R;

/**
 * 城市选择按钮事件监听器
 */
class CityPickerButtonListener implements View.OnClickListener
{
	final AddressActivity activity;

	CityPickerButtonListener(AddressActivity activity) 
	{
		this.activity = activity;
	}

	public void onClick(View v) 
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.alert_select_city);
		builder.setAdapter(activity.cityAdapter, new AddressCityItemClickListener(this));		
        builder.show();
	}
}
