/*
 * Shows the weekly hot show posters. onCreate picks the city to show from a push extra, the
 * located city, the last saved city or a fixed default. For a known city code it queues message 1
 * on HotShowHandler; otherwise it requests the recommendation list. Posters appear in a
 * CarouselView through PosterAdapter, with click, selection and broadcast listeners built from
 * this activity that read its package fields. onResume acts once on a push destination extra,
 * opening a show detail or a web page after 300 ms.
 */
package com.tencent.showticket.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.showticket.R;
import com.tencent.showticket.ShowTicketPreference;
import com.tencent.showticket.adapter.PosterAdapter;
import com.tencent.showticket.bean.CityDataBean;
import com.tencent.showticket.bean.WeekHotBean;
import com.tencent.showticket.data.ShowDataManager;
import com.tencent.showticket.utils.LBSManager;
import com.tencent.showticket.view.CarouselView;
import com.tencent.showticket.view.NetErrAndLoadView;
import com.tencent.stat.StatService;

import java.util.ArrayList;

public class HotShowActivity extends Activity {
	Context context;
	ShowDataManager dataManager;
	CarouselView carousel;
	PosterAdapter posterAdapter;

	RelativeLayout titleLayout;
	TextView cityText;
	TextView nameText;
	TextView timeText;
	TextView dateText;

	NetErrAndLoadView netErrView;
	String[] cityNames;
	ArrayList<WeekHotBean> posterList;
	ArrayList<WeekHotBean> displayCityShows;
	String pushCity;

	String selectedCity;
	int selectedCityCode;
	String displayCity;

	private final int defaultType = 1;
	private Intent pushIntent = null;

	Handler handler = new HotShowHandler(this);

	/**
	 * Returns -1 for a null or empty list or an empty name. Otherwise it drops one trailing
	 * character when the name ends with the city unit string and returns the id of the first
	 * CityDataBean whose name equals the result, or -1 if none does; e.g. "X" plus the unit
	 * matches an entry named "X".
	 */
	final int findCityCode(ArrayList list, String name) {
		if (list == null || list.size() == 0 || TextUtils.isEmpty(name)) {
			return -1;
		}
		if (name.endsWith(context.getString(R.string.cities_default_unit))) {
			name = name.substring(0, name.length() - 1);
		}
		for (int i = 0; i < list.size(); i++) {
			if (((CityDataBean) list.get(i)).getCityName().equals(name)) {
				return ((CityDataBean) list.get(i)).getCityId();
			}
		}
		return -1;
	}

	/**
	 * Listens for the CHANGE_COLLECT_SHOW and SHOW_CITY_SELECT actions; it is registered in
	 * onCreate and must be unregistered in onDestroy.
	 */
	private BroadcastReceiver receiver = new HotShowReceiver(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hot_show);
		context = this;
		dataManager = new ShowDataManager(this);
		carousel = (CarouselView) findViewById(R.id.carousel);
		posterAdapter = new PosterAdapter(this);
		titleLayout = (RelativeLayout) findViewById(R.id.hot_show_title_layout);

		cityText = (TextView) findViewById(R.id.hot_show_title_city);
		nameText = (TextView) findViewById(R.id.hot_show_title_name);
		timeText = (TextView) findViewById(R.id.hot_show_title_time);
		dateText = (TextView) findViewById(R.id.hot_show_title_date);
		netErrView = (NetErrAndLoadView) findViewById(R.id.hot_show_load_view);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.tencent.showticket.CHANGE_COLLECT_SHOW");
		filter.addAction("com.tencent.showticket.SHOW_CITY_SELECT");
		registerReceiver(receiver, filter, "com.tencent.showticket.permission.SEND_BROADCAST", null);
		// 刷新点击事件
		netErrView.setOnRetryClickListener(new HotShowRefreshListener(this));
		// 标题栏点击事件
		titleLayout.setOnClickListener(new HotShowItemClickListener(this));

		posterList = new ArrayList<WeekHotBean>();
		displayCityShows = new ArrayList<WeekHotBean>();
		cityNames = getResources().getStringArray(R.array.cities_hot_show);
		// The city resolution below uses push_city from the launching intent and falls back to
		// LBSManager's current city when the intent, the extra or its value is missing.
		pushIntent = getIntent();
		if (pushIntent != null) {
			if (pushIntent.hasExtra("push_city")) {
				//如果pushIntent中存储了城市的信息
				//提取城市名
				pushCity = pushIntent.getStringExtra("push_city");
				if (TextUtils.isEmpty(pushCity)) {
					//push城市信息为空
					//获取当前城市的名字
					pushCity = LBSManager.getInstance().getCity();
				}
			} else {
				//pushIntent中没有城市信息
				//获取当前城市的名字
				pushCity = LBSManager.getInstance().getCity();
			}
		} else {
			//pushIntent为空
			//获取当前城市的名字
			pushCity = LBSManager.getInstance().getCity();
		}
		// Starting state before resolution: no city, code -1 meaning not yet resolved, and the
		// generic display label.
		selectedCity = "";
		selectedCityCode = -1;
		displayCity = context.getString(R.string.city_get_default);
		if (TextUtils.isEmpty(pushCity)) {
			// The saved value has the form name_code, e.g. "A_10" gives selectedCity "A" and code
			// 10; a value without "_" or with a non-number after it throws, and the catch falls
			// back to the default city with code 221.
			String lastCity = ShowTicketPreference.getInstance().getLastCity();
			if (TextUtils.isEmpty(lastCity)) {
				//push信息为空且lastCity为空，使用默认城市
				selectedCity = context.getString(R.string.city_henan);
				selectedCityCode = 221;
				displayCity = selectedCity;
			} else {
				try {
					selectedCity = lastCity.split("_")[0];
					selectedCityCode = Integer.parseInt(lastCity.split("_")[1]);
					displayCity = selectedCity;
					// find stays true only when the saved name is not in the hot-show city array;
					// the saved code is still used, but the title shows the generic label.
					boolean find = true;
					//遍历所有cityNames中东西和lastCity相比
					for (int i = 0; i < cityNames.length; ++i) {
						if (selectedCity.equals(cityNames[i])) {
							find = false;
							break;
						}
					}
					if (find) {
						//没找到
						displayCity = context.getString(R.string.city_get_default);
					}
				} catch (Exception e) {
					selectedCity = context.getString(R.string.city_henan);
					selectedCityCode = 221;
					displayCity = selectedCity;
				}
			}
			// sendEmptyMessage only queues message 1 rather than handling it now.
			handler.sendEmptyMessage(1);
		} else {
			//push信息不为空
			if (pushCity.equals(context.getString(R.string.city_beijing))) {
				selectedCity = pushCity;
				selectedCityCode = 10;
				displayCity = selectedCity;
				handler.sendEmptyMessage(1);
			} else if (pushCity.equals(context.getString(R.string.city_shanghai))) {
				selectedCity = pushCity;
				selectedCityCode = 82;
				displayCity = selectedCity;
				handler.sendEmptyMessage(1);
			} else if (pushCity.equals(context.getString(R.string.city_guangzhou))) {
				selectedCity = pushCity;
				selectedCityCode = 210;
				displayCity = selectedCity;
				handler.sendEmptyMessage(1);
			} else if (pushCity.equals(context.getString(R.string.city_henan))) {
				selectedCity = pushCity;
				selectedCityCode = 221;
				displayCity = selectedCity;
				handler.sendEmptyMessage(1);
			}
			// For an unknown city the loading view is shown and the recommendation list is
			// requested, with HotShowListResponse handling the reply.
			if (selectedCityCode == -1) {
				netErrView.showLoading();
				dataManager.getRecommend(new HotShowListResponse(this));
			}
		}
		// The adapter and listeners are attached in every branch, after the city message or
		// request has been issued.
		carousel.setAdapter(posterAdapter);
		carousel.setAnimationCacheEnabled(true);
		carousel.setAnimationDuration(500);
		carousel.setSpacing(-10);
		carousel.setOnItemClickListener(itemClickListener);
		carousel.setOnItemSelectedListener(itemSelectedListener);
	}

	private AdapterView.OnItemSelectedListener itemSelectedListener = new HotShowItemSelectedListener(this);
	/**
	 * 海报点击方法
	 */
	private AdapterView.OnItemClickListener itemClickListener = new HotShowListItemClickListener(this);

	@Override
	protected void onDestroy() {
		if (dataManager != null) {
			dataManager.release();
		}
		if (posterAdapter != null) {
			posterAdapter.release();
		}
		// Pairs with the registration in onCreate.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//返回键不在此处理
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning false skips super.onKeyDown, so the Activity's default back handling is
			// not started here.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		try {
			StatService.onPause(this);
		} catch (Exception e) {
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Sets the shared title text through ActivityManager on every resume.
		ActivityManager.setTitleText(context.getString(R.string.act_title_recommend));
		try {
			StatService.onResume(this);
		} catch (Exception e) {
		}
		// Any exception while reading the push extras is swallowed, leaving the page as it is.
		try {
			if (pushIntent != null) {
				if (pushIntent.hasExtra("push_dest")) {
					// Destination 4 opens a show detail and 5 a web page; other values, or missing
					// ids, url or title, leave pushIntent in place, so later resumes check it
					// again.
					switch (pushIntent.getIntExtra("push_dest", -1)) {
						case 4:
							int showId = pushIntent.getIntExtra("push_showid", -1);
							int partnerId = pushIntent.getIntExtra("push_partnerid", -1);
							if (showId != -1 && partnerId != -1) {
								// Clearing pushIntent before posting makes each push act once even
								// though onResume runs again; the launch itself runs 300 ms later
								// on the handler.
								pushIntent = null;
								handler.postDelayed(new ShowDetailLauncher(this, showId, partnerId), 300);
							}
							break;
						case 5:
							String url = pushIntent.getStringExtra("push_act_url");
							String title = pushIntent.getStringExtra("push_act_title");
							if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(title)) {
								pushIntent = null;
								handler.postDelayed(new HtmlShowLauncher(this, url, title), 300);
							}
							break;
					}
				}
			}
		} catch (Exception e) {
		}
		super.onResume();
	}

}
