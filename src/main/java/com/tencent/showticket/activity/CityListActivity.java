/*
 * Shows recommended cities after a loading state. onCreate shows the loading view, points the
 * ViewStub at the city_list layout and posts CityListRunnable 600 ms later. loadCityList shows
 * loading again and calls ShowDataManager.getRecommend with a CityListResponse for the result.
 * onDestroy drops pending handler callbacks and releases the data manager.
 */
package com.tencent.showticket.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tencent.showticket.R;
import com.tencent.showticket.adapter.CityAdapter;
import com.tencent.showticket.data.ShowDataManager;
import com.tencent.showticket.view.NetErrAndLoadView;

public class CityListActivity extends Activity {

    Context context;
    ViewStub contentStub;
    NetErrAndLoadView netErrView;
    ListView cityListView;
    private ShowDataManager dataManager;
    CityAdapter cityAdapter;
    private Handler handler;

    AdapterView.OnItemClickListener cityItemClickListener = new CityItemClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_city_list);

        context = this;
        dataManager = new ShowDataManager(getApplicationContext());
        handler = new Handler();
        
        netErrView = (NetErrAndLoadView) findViewById(R.id.cityErrLayout);
        netErrView.showLoading();
        contentStub = (ViewStub) findViewById(R.id.cityContentStub);
        // Only the stub's layout is chosen here; this method does not inflate it.
        contentStub.setLayoutResource(R.layout.city_list);

        // The runnable stays pending for 600 ms; onDestroy removes it if the activity goes first.
        handler.postDelayed(new CityListRunnable(this), 600L);
    }

    /**
     * Keeps the text after the first hyphen, so "A-B-C" becomes "B-C"; a name without a hyphen is
     * returned unchanged and a null or empty one becomes an empty string.
     */
    final String trimCityName(String partnerName) {
        if (TextUtils.isEmpty(partnerName)) {
            partnerName = "";
        } else if (partnerName.contains("-")) {
            partnerName = partnerName.substring(partnerName.indexOf("-") + 1);
        }
        return partnerName;
    }

    final void loadCityList() {
        netErrView.showLoading();
        dataManager.getRecommend(new CityListResponse(this));
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, including a CityListRunnable
        // that has not run yet.
        handler.removeCallbacksAndMessages(null);
        if (dataManager != null) {
            dataManager.release();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips this activity's default back handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
