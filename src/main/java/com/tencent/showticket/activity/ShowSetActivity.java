/*
 * Runs the show-list screen: a gallery of show types, a list of shows, a calendar panel and two
 * loading views that can retry. onCreate wires the adapters and listeners and registers a receiver
 * for collect and city-select broadcasts. It also requests the start banner through its own
 * bannerDataManager and ends by calling refreshData. refreshData and loadShowPage share
 * dataManager and reset it before each request. Their replies arrive in ShowSetCityListResponse
 * and ShowListResponse. parseTypes rebuilds typeItems and typeNames together so that the same
 * index refers to the same type in both.
 */
package com.tencent.showticket.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.tencent.elife.asyn.DataResponse;
import com.tencent.showticket.R;
import com.tencent.showticket.adapter.ShowSetListAdapter;
import com.tencent.showticket.adapter.ShowTypeAdapter;
import com.tencent.showticket.bean.ShowSimpleBean;
import com.tencent.showticket.bean.StartBannerBean;
import com.tencent.showticket.data.ShowDataManager;
import com.tencent.showticket.data.ShowImageManager;
import com.tencent.showticket.utils.TypeUtils;
import com.tencent.showticket.view.CalenderView;
import com.tencent.showticket.view.GuideViewGallery;
import com.tencent.showticket.view.NetErrAndLoadView;
import com.tencent.stat.StatService;

import java.util.ArrayList;

public class ShowSetActivity extends Activity {
	
	Context context;
	
	Window window;
	
	final private int typeFirstValue = 1;
	final private int typeSecondValue = 2;
	/**
	 * Overwritten in onCreate from ActivityManager before the first request is made.
	 */
	int cityId = 221;
	String cityName = "";
	int typeLimit = 4;
	
	/**
	 * parseTypes keeps these two lists parallel: typeNames at index i is always the name of
	 * typeItems at index i.
	 */
	ArrayList<ShowSetActivity.TypeItem> typeItems = new ArrayList<ShowSetActivity.TypeItem>();
	ArrayList<String> typeNames = new ArrayList<String>();
	
	ArrayList<ShowSimpleBean> itemList = new ArrayList<ShowSimpleBean>();
	ShowSetListAdapter setListAdapter;
	ListView showListView;
	NetErrAndLoadView netErrView;
	NetErrAndLoadView typeErrView;
	CalenderView calendarView;
	
	ShowTypeAdapter typeAdapter;
	GuideViewGallery bannerGallery;
	
	StartBannerBean.BannerBean banner = null;
	
	/**
	 * A separate manager for the banner, so the dataManager.reset() calls made before list
	 * requests are not made on it.
	 */
	private ShowDataManager bannerDataManager;
	/**
	 * Holds the arrow icon of the open calendar; onKeyDown sets it back to null when it closes the
	 * calendar.
	 */
	ImageView calendarIcon = null;
	FrameLayout calendarContainer;
	ImageView calendarToggle;
	private Button filterButton;
	
	private ShowDataManager dataManager;
	ShowImageManager imageManager;
	
	boolean isFirstLoad;
	
	/**
	 * The manager is reset before each new request. The city list reply in ShowSetCityListResponse
	 * drives what loads next.
	 */
	final void refreshData() {
		netErrView.showLoading();
		
		dataManager.reset();
		dataManager.getRecommend(new ShowSetCityListResponse(ShowSetActivity.this));
	}
	
	/**
	 * A totalCount of 0 marks the first access, and only then is the type loading view shown. arg2
	 * packs "page 0 totalCount", e.g. page 2 with 40 in total gives "2 0 40", so the response can
	 * tell which request it answers.
	 */
	final void loadShowPage(int page, int totalCount) {
		if(totalCount == 0) { // 第一次访问
			typeErrView.showLoading();
		}
		
		DataResponse response = new ShowListResponse(ShowSetActivity.this);
		response.arg2 = page + " " + 0 + " " + totalCount;
		dataManager.reset();
		dataManager.getShowListPage(response, page, 0, totalCount);
	}
	
	/**
	 * 对typelist中的类型进行解析，获取便于显示的类型信息
	 * @param typeList
	 */
	public void parseTypes(String typeList) {
		// Both lists are cleared first, so repeated calls replace the types instead of adding to
		// them.
		typeItems.clear();
		typeNames.clear();
		
		// Spaces are removed and the string is split on commas, e.g. "1, 4,10" gives
		// ["1","4","10"]. An empty or non-numeric entry makes Integer.valueOf throw
		// NumberFormatException, and a null typeList throws NullPointerException.
		String[] typeArray = typeList.replace(" ", "").split(",");
		
		ShowSetActivity.TypeItem item;
		ShowSetActivity.TypeItem recommendItem = null;
		ShowSetActivity.TypeItem straightItem = null;
		ShowSetActivity.TypeItem rankItem = null;
		for(int i = 0; i < typeArray.length; i++) {
			item = new ShowSetActivity.TypeItem();
			item.typeId = Integer.valueOf(typeArray[i]);
			item.typeName = TypeUtils.lookup(item.typeId);
			
			// Ids 4, 5 and 10 are held back, and all other ids are appended in input order. If one
			// of these ids appears twice, only its last occurrence is kept.
			if(item.typeId == 4) {			//类型 4, 5, 10 放到列表中间
				rankItem = item;
			} else if(item.typeId == 5) {
				straightItem = item;
			} else if(item.typeId == 10) {
				recommendItem = item;
			} else {
				typeItems.add(item);
				typeNames.add(item.typeName);
			}
		}
		
		// Each held-back item is inserted at index size/2, in the order 10, 5, 4. With other ids
		// 1,2,3,6: 10 goes to index 2 giving [1,2,10,3,6], 5 goes to index 2 giving
		// [1,2,5,10,3,6], and 4 goes to index 3 giving [1,2,5,4,10,3,6].
		if(recommendItem != null) {
			typeItems.add(typeItems.size() / 2, recommendItem);
			typeNames.add(typeNames.size() / 2, recommendItem.typeName);
		}
		if(straightItem != null) {
			typeItems.add(typeItems.size() / 2, straightItem);
			typeNames.add(typeNames.size() / 2, straightItem.typeName);
		}
		if(rankItem != null) {
			typeItems.add(typeItems.size() / 2, rankItem);
			typeNames.add(typeNames.size() / 2, rankItem.typeName);
		}
		
		// The "all" item with id 0 is added at index 0 after the middle insertions, so it does not
		// shift the size/2 positions. The example above ends as [0,1,2,5,4,10,3,6].
		ShowSetActivity.TypeItem allItem = new ShowSetActivity.TypeItem();
		allItem.typeId = 0;
		allItem.typeName = context.getString(R.string.show_set_type_all);
		typeItems.add(0, allItem);
		typeNames.add(0, allItem.typeName);
	}
	
	/**
	 * Installed in onCreate as the title bar's left click listener.
	 */
	private View.OnClickListener cityChangeListener = new CalendarToggleListener(this);
	
	/**
	 * Attached to calendarToggle in onCreate.
	 */
	private View.OnClickListener toggleListener = new BannerClickListener(this);
	
	/**
	 * 处理广播 接收 '添加收藏', '城市选择' 事件
	 */
	private BroadcastReceiver showChangeReceiver = new ShowSetReceiver(this);
	
	/**
	 * Created during construction on the main thread, so its messages are handled on the main
	 * looper.
	 */
	Handler handler = new ShowSetHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_set);
		
		context = this;
		window = this.getWindow();
		
		isFirstLoad = true; // 用于标识是否首次加载
		
		ActivityManager.setMiddleClickListener(new ShowSetSearchClickListener(this));
		ActivityManager.setLeftClickListener(cityChangeListener);
		
		// If registration fails, the error is printed and the screen is still built.
		try {
			IntentFilter intentF = new IntentFilter();
			intentF.addAction("com.tencent.showticket.CHANGE_COLLECT_SHOW"); 
			intentF.addAction("com.tencent.showticket.SHOW_CITY_SELECT"); 
			registerReceiver(showChangeReceiver
					, intentF
					, "com.tencent.showticket.permission.SEND_BROADCAST"
					, null); //进行接收
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		dataManager = new ShowDataManager(getApplicationContext());
		bannerDataManager = new ShowDataManager(getApplicationContext());
		imageManager = new ShowImageManager(getApplicationContext());
		
		bannerGallery = (GuideViewGallery) findViewById(R.id.show_set_type_hometype);
		
		showListView = (ListView) findViewById(R.id.show_set_type_listview1);
		showListView.setDivider(null);
		netErrView = (NetErrAndLoadView) findViewById(R.id.show_set_type_not_found);
		typeErrView = (NetErrAndLoadView) findViewById(R.id.show_type_set_not_found);
		calendarView = (CalenderView) findViewById(R.id.calenderView);
		
		calendarContainer = (FrameLayout) findViewById(R.id.city_btn_layout);
		calendarToggle = (ImageView) findViewById(R.id.city_btn_icon);
		filterButton = (Button) findViewById(R.id.filter_btn);
		filterButton.setOnClickListener(new HideViewClickListener(ShowSetActivity.this));
		
		calendarToggle.setOnClickListener(toggleListener);
		
		// The banner is fetched through bannerDataManager, independently of the list requests made
		// by refreshData.
		bannerDataManager.getStartBanner(new StartBannerResponse(ShowSetActivity.this));	//拉取bannner数据
		
		// City id and name are read from ActivityManager before refreshData. refreshData runs
		// last, once the adapters and listeners exist.
		cityId = ActivityManager.getTitleWidth();
		cityName = ActivityManager.getHeaderTitle();
		
		typeAdapter = new ShowTypeAdapter(ShowSetActivity.this);
		bannerGallery.setAdapter(typeAdapter);
		bannerGallery.setOnItemSelectedListener(new TypeItemSelectedListener(this));

		setListAdapter = new ShowSetListAdapter(ShowSetActivity.this, showListView);
		showListView.setAdapter(setListAdapter);
		showListView.setOnItemClickListener(new ShowItemClickListener(this));
		
		// A retry on the main loading view redoes the whole refresh; a retry on the type view has
		// its own listener.
		netErrView.setOnRetryClickListener(new ShowSetRefreshClickListener(this));
		typeErrView.setOnRetryClickListener(new ShowSetReloadClickListener(this));
		
		refreshData();
	}
	
	@Override
	protected void onDestroy() {
		// A single try covers the releases and the unregister, so any exception is printed and
		// super.onDestroy still runs.
		try {
			if (dataManager != null) dataManager.release();

			if (bannerDataManager != null) bannerDataManager.release();
			
			if (imageManager != null) imageManager.release();
			unregisterReceiver(showChangeReceiver);
		} catch(Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {	
		// With the calendar visible, Back hides it, resets the arrow icon, ends the duration
		// statistic and consumes the key. With the calendar hidden, it returns false without
		// calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK) { //按返回键时，若日历显示，则先把日历显示关闭
			if (calendarView != null &&calendarView.getVisibility() == View.VISIBLE) {
				
				calendarView.setVisibility(View.GONE);
				if(calendarIcon != null) calendarIcon.setImageResource(R.drawable.show_top_bar_arrow_dn);
				// Null marks that no calendar icon is active.
				calendarIcon = null;
				
				try {
					StatService.trackCustomEndEvent(context, "TimeOfDuration", "TimeOfDurationOfCalenderView");
				} catch(Exception ex) {
				}
				
				return true;
			} 
			
			return false;
		} 
		
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			StatService.onPause(this);
		} catch(Exception e) {
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// The shared title bar is set again on every resume, because other screens may have
		// changed it.
		ActivityManager.setTitleText(getText(R.string.show_title).toString());
		
		try {
			StatService.onResume(this);
		} catch(Exception e) {
		}
	}
	

/** 
 * 封装例行数据类
 */
public static class TypeItem {
	
	/**
	 * parseTypes uses id 0 for the "all" entry; every other name comes from TypeUtils.lookup.
	 */
	public int typeId;
	public String typeName;
	
	public TypeItem() {}
}
}
