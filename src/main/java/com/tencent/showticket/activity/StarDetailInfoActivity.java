/*
 * Shows a star's detail page. onCreate reads the star id, image url and show count from the
 * intent, shows the loading view and sets the stub's layout to star_detail. After 600 ms it runs
 * StarDetailInitializer. loadData requests the star by id into StarInfoResponse. buildShowPlans
 * flattens the star's season map into ShowPlan rows: one header row per key, each followed by one
 * row per show. onDestroy removes pending posts, releases the managers and showListView, then
 * nulls the references.
 */
package com.tencent.showticket.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.showticket.R;
import com.tencent.showticket.bean.StarBean;
import com.tencent.showticket.bean.StarShowBean;
import com.tencent.showticket.data.ShowDataManager;
import com.tencent.showticket.data.ShowImageManager;
import com.tencent.showticket.utils.DateUtils;
import com.tencent.showticket.view.CustomToast;
import com.tencent.showticket.view.NetErrAndLoadView;
import com.tencent.showticket.view.ShowListView;
import com.tencent.showticket.view.ShowListView.ShowPlan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class StarDetailInfoActivity extends Activity {

	Context context;
	
	Handler uiHandler;
	private ShowDataManager dataManager;
	ShowImageManager imageManager;
	
	ScrollView scrollView;
	ViewStub loadingStub;
	NetErrAndLoadView netErrView;
	
	ImageView starImage, starBanner;
	TextView starNameText, starInfoText, showCountText;
	ShowListView showListView;
	
	StarBean starBean;
	
	CustomToast toast = null;
	
	private int starId = 0;
	String starImgUrl, showCount;
	
	/**
	 * A null star or season map gives an empty list. A map {"A":[s1,s2]} gives [header "A", row
	 * s1, row s2]. Seasons come out in HashMap iteration order, which is unspecified. Each value
	 * must be an ArrayList of StarShowBean, or the casts throw ClassCastException.
	 */
	final ArrayList buildShowPlans(StarBean star) {
		ArrayList showPlans = new ArrayList();
		if (star != null) {
			HashMap showsDirector = star.getSeasonMap();
			if (showsDirector != null) {
				for (Map.Entry m : (Set<Map.Entry>) showsDirector.entrySet()) {
					showPlans.add(new ShowListView.ShowPlan(m.getKey().toString()));

					ArrayList showList = (ArrayList) m.getValue();
					for (int i = 0; i < showList.size(); i++) {
						StarShowBean showBean = (StarShowBean) showList.get(i);
						// Each row carries the month-day label, show id, time, show name, city and
						// partner id.
						showPlans.add(new ShowListView.ShowPlan(DateUtils.formatMonthDay(showBean.getShowTime())
									    , showBean.getShowId()
								        , DateUtils.toTime(showBean.getShowTime())
								        , showBean.getShowName()
								        , showBean.getCityName()
								        , showBean.getPartnerId()));
					}
				}
			}
		}
		
		return showPlans;
	}
	
	final void loadData() {
		netErrView.showLoading();
		// starId is 0 when the intent lacked "star_id".
		dataManager.getStar(new StarInfoResponse(StarDetailInfoActivity.this), starId);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_detail);
		
		context = this;
		uiHandler = new Handler();
		toast = new CustomToast(context);
		
		dataManager = new ShowDataManager(this);
		imageManager = new ShowImageManager(this);
		starBean = null;
		
		Intent intent = this.getIntent();
		if (intent != null) {
			// Missing extras leave starId at 0 and the strings null; a null or empty show count
			// becomes "0".
			starId = intent.getIntExtra("star_id", 0);
			starImgUrl = intent.getStringExtra("star_img_url");
			showCount = intent.getStringExtra("show_count");
			
			if (TextUtils.isEmpty(showCount)) {
				showCount = "0";
			}
		}
		
		mHandler = new Handler();
		// 初始化加载缺省页
		netErrView = (NetErrAndLoadView) this
				.findViewById(R.id.show_detail_not_found);
		netErrView.showLoading();	//数据加载中显示
		loadingStub = (ViewStub) this.findViewById(R.id.show_detail_loading_stub);
		loadingStub.setLayoutResource(R.layout.star_detail);
		
		mHandler.postDelayed(new StarDetailInitializer(this), 600);
	}

	@Override
	protected void onDestroy() {
		// mHandler is created in onCreate, so the initializer post is removed here if it has not
		// run yet.
		mHandler.removeCallbacksAndMessages(null);
		
		if (dataManager != null) {
			dataManager.release();
			dataManager = null;
		}
		
		if (imageManager != null) {
			imageManager.release();
			imageManager = null;
		}
		
		if (showListView != null) {
			showListView.release();
		}
		
		// Cleared after release, so any later use of these fields sees null.
		uiHandler = null;
		starBean = null;
		toast = null;
		
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
	}
	
	private Handler mHandler;
	
}
