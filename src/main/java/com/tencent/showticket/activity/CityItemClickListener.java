/*
 * Handles taps in the city list and passes the chosen entry's name and id on to the rest of the
 * app.
 */
package com.tencent.showticket.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.showticket.ShowTicketPreference;

/**
 * On a pick, the city is saved, broadcast and the page popped. Names that trimCityName turns
 * empty are ignored.
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {
	final CityListActivity activity;

	CityItemClickListener(CityListActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
		// The adapter is indexed by the tapped position arg2, and the same item is read again
		// below for its cityId.
		String topCity=activity.trimCityName(activity.cityAdapter.getListItem(arg2).name);
		
		if(!TextUtils.isEmpty(topCity)){
			Intent intent=new Intent();
			intent.setAction("com.tencent.showticket.SHOW_CITY_SELECT");
			// Receivers of SHOW_CITY_SELECT read the choice from the selected_city_name and
			// selected_city_id extras.
			intent.putExtra("selected_city_name", topCity);
			intent.putExtra("selected_city_id", activity.cityAdapter.getListItem(arg2).cityId);
			
			// Stores the choice as the last city, so it outlives this page.
			ShowTicketPreference.getInstance().setLastCity(topCity, activity.cityAdapter.getListItem(arg2).cityId);
			
			//发送广播
			activity.getApplicationContext().sendBroadcast(intent, "com.tencent.showticket.permission.RECEIVE_BROADCAST");
			ActivityManager.popBackPage();
		}
	}

}
