package com.tencent.showticket.activity;

import android.content.DialogInterface;

/**
 * Stores the picked district's code as the area sent on submit, and shows its name.
 */
class DistrictItemClickListener implements DialogInterface.OnClickListener
{
	final DistrictPickerButtonListener owner;
	
	DistrictItemClickListener(DistrictPickerButtonListener creator)
	{
		this.owner = creator;
	}
	
	public void onClick(DialogInterface dialog, int item)
	{
		// 设置选中的县
		owner.activity.selectedArea = owner.activity.districtAdapter.getItemAt(item).getCode();	
		owner.activity.districtText.setText(owner.activity.districtAdapter.getItemAt(item).getName());		
	}
}
