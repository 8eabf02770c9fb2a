/*
 * Retry button handler for the city list page that restarts the city list request through the
 * owning runnable's activity.
 */
package com.tencent.showticket.activity;

import android.view.View;

class CityListRetryListener implements View.OnClickListener {
	final CityListRunnable owner;

	CityListRetryListener(CityListRunnable owner){
		this.owner=owner;
	}
	
	@Override
	public void onClick(View arg0) {
		owner.activity.loadCityList();
	}

}
