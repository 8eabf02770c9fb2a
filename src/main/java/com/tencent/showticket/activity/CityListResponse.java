/*
 * Callback for the asynchronous city list request of CityListActivity. A result is cast to a list
 * and handed to the city adapter with the title width. The adapter is then attached to the list
 * view. Errors only hide the loading view before the base handler runs.
 */
package com.tencent.showticket.activity;

import com.tencent.elife.asyn.BaseManager;
import com.tencent.elife.asyn.Command;
import com.tencent.elife.asyn.DataResponse;

import java.util.ArrayList;

class CityListResponse extends DataResponse{
	final CityListActivity activity;

	CityListResponse(CityListActivity activity){
		this.activity=activity;
	}
	
	public void updateCityList(ArrayList list,int serial,Object param1,Object param2){
		activity.netErrView.hideLoading();
		
		// A null result keeps whatever list was shown before, while the loading view is still
		// hidden.
		if(null!=list){
			activity.cityAdapter.setCities(list, ActivityManager.getTitleWidth());
			activity.cityListView.setAdapter(activity.cityAdapter);
			activity.cityAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onError(int errorCode, String errorMsg, Command command,
			BaseManager manager) {
		activity.netErrView.hideLoading();
		super.onError(errorCode, errorMsg, command, manager);
	}
	
	@Override
	public void onResponse(Object result, int serial, Object extra,
			Object actualCommand) {
		updateCityList((ArrayList)result, serial, extra, actualCommand);
	}
}
