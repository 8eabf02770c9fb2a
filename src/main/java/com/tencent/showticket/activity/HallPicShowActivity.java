/*
 * Shows a venue picture. onCreate reads the picture URL from the launching intent and calls
 * loadPicture, which shows the loading view and asks ShowImageManager to fetch that URL, with
 * HallPicShowResponse receiving the result. The loading view's retry listener is also built from
 * this activity, and onDestroy releases the image manager.
 */
package com.tencent.showticket.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.tencent.showticket.R;
import com.tencent.showticket.data.ShowImageManager;
import com.tencent.showticket.view.NetErrAndLoadView;

/**
 * 查看场馆图表页面
 */
public class HallPicShowActivity extends Activity {
	int pageIndex;
	int pageSize;
	Context context;
	private ShowImageManager imageManager;
	private String picUrl;
	/**场馆图片容器LinearLayout*/
	LinearLayout picContainer;
	/**网络不给力图片标识*/
	NetErrAndLoadView netErrView;

	/**
	 * 向服务器请求场馆图片，并显示进度条
	 */
	final void loadPicture(){
		//显示进度条
		netErrView.showLoading();
		//从服务器获取bitmap
		imageManager.loadImage(new HallPicShowResponse(this), picUrl, null);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hall_pic_show);
		context = this;
		imageManager = new ShowImageManager(this);
		picContainer = (LinearLayout) findViewById(R.id.hall_pic_container);
		netErrView = (NetErrAndLoadView) findViewById(R.id.hall_loadView);
		// 刷新点击事件
		netErrView.setOnRetryClickListener(new HallPicShowClickListener(this));
		Intent intent = getIntent();
		// Without an intent no URL is read, nothing is requested and the loading view keeps its
		// initial state.
		if(intent != null){
			//获取场馆图片的URL
			picUrl = intent.getStringExtra("hall_pic_url");
			//加载场馆图片
			loadPicture();
		}
	}
	@Override
	protected void onDestroy() {
		if (imageManager != null) {
			imageManager.release();
		}
		super.onDestroy();
	}
}
