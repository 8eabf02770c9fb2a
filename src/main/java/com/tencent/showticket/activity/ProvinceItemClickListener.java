/*
 * Handles a pick in the province dialog. It records the province, loads its cities into the city
 * adapter, and preselects the first city (row 0 after sorting) to fill the district adapter with
 * that city's districts. The shown city and district texts are cleared and the district row is
 * made visible, so the user must choose again.
 */
package com.tencent.showticket.activity;

import android.content.DialogInterface;
import android.view.View;

import com.tencent.showticket.bean.AddressCityBean;

import java.util.ArrayList;

/**
 * 省列表点击事件监听器
 */
class ProvinceItemClickListener implements DialogInterface.OnClickListener
{
	final CityPickerClickListener host;

	ProvinceItemClickListener(CityPickerClickListener creator) 
	{
		host = creator;
	}

	public void onClick(DialogInterface dialog, int item)
	{
		// 设置省列表Adapter的选中项
		host.activity.provinceAdapter.setSelectedIndex(item);
		
		// 获取选中省列表项序号
		host.activity.provinceIndex = host.activity.findProvinceIndex(host.activity.provinceAdapter.getItemAt(item).getName());

		// 设置市列表Adapter的选中项
		host.activity.cityAdapter.setSelectedIndex(0);
		
		// 设置市列表Adapter显示新的列表数据
		host.activity.cityAdapter.setItems(((AddressCityBean) host.activity.provinceList.get(host.activity.provinceIndex)).getCells());
		
		// 获取选中市列表项序号
		host.activity.cityIndex = host.activity.findCityIndex(host.activity.cityAdapter.getItemAt(host.activity.cityAdapter.getSelectedIndex()).getName());
		
		// 设置区县列表Adapter的选中项
		host.activity.districtAdapter.setSelectedIndex(0);
		// 设置区县列表Adapter显示新的列表数据
		host.activity.districtAdapter.setItems((ArrayList) ((AddressCityBean) host.activity.provinceList.get(host.activity.provinceIndex)).getChildLists().get(host.activity.cityIndex));

		// 设置选中的省
		host.activity.provinceText.setText(host.activity.provinceAdapter.getItemAt(item).getName());
		// 设置选中的城市
		host.activity.cityText.setText("");
		// 设置选中的区县
		host.activity.districtText.setText("");
		
		// 设置区县按钮显示状态
		host.activity.districtLayout.setVisibility(View.VISIBLE);	
		// Clearing the area makes submit fail its area check until a district, or a city without
		// districts, is picked.
		host.activity.selectedArea = null;

	}
}
