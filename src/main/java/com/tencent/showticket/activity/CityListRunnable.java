/*
 * Deferred setup for CityListActivity: it inflates the content stub, wires the retry button,
 * adapter and item listener, then starts the first city list load.
 */
package com.tencent.showticket.activity;

import android.widget.ListView;

import com.tencent.showticket.R;
import com.tencent.showticket.adapter.CityAdapter;

class CityListRunnable implements Runnable {
	final CityListActivity activity;

	CityListRunnable(CityListActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void run() {
		activity.contentStub.inflate();
		activity.netErrView.hideLoading();
		activity.netErrView.setOnRetryClickListener(new CityListRetryListener(this));
		activity.cityAdapter=new CityAdapter(activity.context);
		activity.cityListView=(ListView)activity.findViewById(R.id.city_list);
		activity.cityListView.setOnItemClickListener(activity.cityItemClickListener);
		// Loading comes last, after cityAdapter and cityListView exist, because CityListResponse
		// writes to both.
		activity.loadCityList();
	}
}
