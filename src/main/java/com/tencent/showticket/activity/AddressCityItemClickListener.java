/*
 * Handles a pick in the city dialog opened by CityPickerButtonListener. It records the chosen city
 * in the activity, reloads the district adapter with that city's districts under the province
 * picked earlier, and clears the shown district. When the city has no districts, the city's own
 * code becomes the selected area and the district row is hidden.
 */
package com.tencent.showticket.activity;

import android.content.DialogInterface;
import android.view.View;

import com.tencent.showticket.bean.AddressCityBean;

import java.util.ArrayList;

/**
 * 城市列表点击事件监听器
 */
class AddressCityItemClickListener implements DialogInterface.OnClickListener
{
	final CityPickerButtonListener owner;
	
	AddressCityItemClickListener(CityPickerButtonListener creator)
	{
		this.owner = creator;
	}
	
	public void onClick(DialogInterface dialog, int item)
	{
		// 设置市列表Adaptre的选择项
		owner.activity.cityAdapter.setSelectedIndex(item);
		
		// 获取选中的市
		owner.activity.cityIndex = owner.activity.findCityIndex(owner.activity.cityAdapter.getItemAt(item).getName());
		
		// 设置县列表Adapter的选中项
		owner.activity.districtAdapter.setSelectedIndex(0);
		
		// 设置县列表Adapter的显示列表
		owner.activity.districtAdapter.setItems((ArrayList) ((AddressCityBean) owner.activity.provinceList.get(owner.activity.provinceIndex)).getChildLists().get(owner.activity.cityIndex));
		// Tells views bound to the district adapter that its rows were replaced.
		owner.activity.districtAdapter.notifyDataSetChanged();
		
		// 设置显示选中的城市
		owner.activity.cityText.setText(owner.activity.cityAdapter.getItemAt(item).getName());
		// 设置显示选中的区县
		owner.activity.districtText.setText("");
		
		// 没有区县时直接以城市作为选中地区
		if (owner.activity.districtAdapter.getCount() == 0) 
		{			
			owner.activity.selectedArea = owner.activity.cityAdapter.getItemAt(item).getCode();
			owner.activity.districtLayout.setVisibility(View.GONE);
		} 
		else 
		{
			owner.activity.districtLayout.setVisibility(View.VISIBLE);
		}
	}
}
