/*
 * Shows a topic detail page. onCreate reads the act id from the intent, shows the loading view and
 * sets the stub's layout to topic_act_info. After 600 ms it runs TopicActInitializer. loadActivity
 * requests the topic data into TopicActInfoResponse. setListViewHeight fixes a ListView's height
 * to the sum of its rows, so the whole list takes its full height within the page.
 */
package com.tencent.showticket.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.showticket.R;
import com.tencent.showticket.adapter.TopicShowListAdapter;
import com.tencent.showticket.data.ShowDataManager;
import com.tencent.showticket.data.ShowImageManager;
import com.tencent.showticket.view.NetErrAndLoadView;

/**
 * 专题详情页
 */
public class TopicActInfoActivity extends Activity {

	Context context;
	
	private ShowDataManager dataManager;
	ShowImageManager imageManager;
	
	ScrollView scrollView;
	ViewStub loadingStub;
	NetErrAndLoadView netErrView;
	
	ImageView actImage;
	TopicShowListAdapter showAdapter;
	TextView actTitleText;
	ListView showListView;
	
	String actId;
	
	/**
	 * 按所有子项的高度设置ListView的高度
	 * @param listView
	 */
	public void setListViewHeight(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		// Each row is built with getView and a null convertView, then measured with unspecified
		// size. For example, 3 rows of 80 px with a 2 px divider give 240 + 2 × 2 = 244 px.
		int totalHeight = 0;
		for(int i = 0; i < listAdapter.getCount(); i++) {
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}
	
	void loadActivity(String actId) {
		netErrView.showLoading();	//缺省页显示中
		// The act id is passed through unchanged.
		dataManager.getTopicActInfo(new TopicActInfoResponse(this), actId);	//请求服务器数据
	}
	
	private Handler handler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.show_detail);
		
		handler = new Handler();
		
		// 初始化加载缺省页
		netErrView = (NetErrAndLoadView) this.findViewById(R.id.show_detail_not_found);
		netErrView.showLoading();	//数据加载中显示
		loadingStub = (ViewStub) this.findViewById(R.id.show_detail_loading_stub);
		loadingStub.setLayoutResource(R.layout.topic_act_info);
		
		context = this;
		
		dataManager = new ShowDataManager(getApplicationContext());
		imageManager = new ShowImageManager(getApplicationContext());
		
		actId = "";
		Intent intent = this.getIntent();
		if(intent != null) {
			// actId starts as an empty string, but getStringExtra returns null when "act_id" is
			// missing, so it can be null after this line.
			actId = intent.getStringExtra("act_id");
		}
		
		// 延迟初始化界面
		handler.postDelayed(new TopicActInitializer(this), 600);
	}
	
	@Override
	protected void onDestroy() {
		// Removes the pending initializer so it cannot run after destruction.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
		
		if (dataManager != null) {
			dataManager.release();
		}
		
		if (imageManager != null) {
			imageManager.release();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returns false for Back without calling super, so this activity does not handle the
			// key itself.
			return false;
		} 
		
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
