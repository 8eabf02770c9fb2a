/*
 * Opens a dialog listing the districts held by the activity's district adapter; choosing one is
 * handled by DistrictItemClickListener, which reaches the activity through this listener's
 * activity field.
 */
package com.tencent.showticket.activity;

import android.app.AlertDialog;
import android.view.View;

import com.tencent.showticket.R;

/**
 * 区县选择按钮事件监听器
 */
class DistrictPickerButtonListener implements View.OnClickListener
{
	final AddressActivity activity;

	DistrictPickerButtonListener(AddressActivity activity) 
	{
		this.activity = activity;
	}

	public void onClick(View v) 
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.alert_select_district);
		builder.setAdapter(activity.districtAdapter, new DistrictItemClickListener(this));
		builder.show();
	}
}
