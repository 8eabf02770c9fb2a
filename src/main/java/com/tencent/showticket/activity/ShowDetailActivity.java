/*
 * Builds the detail page for one show and lets the user share it through the WX API. onCreate
 * creates the WX API, the data and image managers, shows the loading view and registers a
 * like-change receiver. It then runs ShowDetailInitializer on mainHandler after 600 ms. loadData
 * sends its request to dataManager, and ShowDetailResponse receives the result. shareToWx reads
 * detailBean and thumbBitmap, so both must be filled in before a share can succeed. onDestroy
 * reverses onCreate: it clears pending posts, releases both managers and unregisters the receiver.
 */
package com.tencent.showticket.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.elife.asyn.DataResponse;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.showticket.AppConfig;
import com.tencent.showticket.R;
import com.tencent.showticket.bean.ShowDetailBean;
import com.tencent.showticket.data.ShowDataManager;
import com.tencent.showticket.data.ShowImageManager;
import com.tencent.showticket.utils.AppUtils;
import com.tencent.showticket.utils.DateUtils;
import com.tencent.showticket.view.CustomToast;
import com.tencent.showticket.view.NetErrAndLoadView;
import com.tencent.stat.StatService;

/**
 * 项目详情
 */
public class ShowDetailActivity extends Activity {
	
	int showId;
	int partnerId;
	
	Context context;
	
	Handler uiHandler;
	LinearLayout bottomLayout;
	RelativeLayout contentLayout;
	LinearLayout shareLayout, buyLayout;
	ImageView backIcon, collectIcon, starBackgroundCover, starBackgroundImage;
	TextView titleText;
	TextView likeCountText, priceText, venueText, timeText, cityText, dateText;
	Button hallPicButton, hallMapButton;
	ImageView posterView, venueIcon;
	TextView showTitleText;
	TextView titleView;
	LinearLayout shareButtonLayout, collectShowLayout;
	ImageView collectShowIcon;
	
	/**
	 * Created in onCreate with the app id from AppConfig; shareToWx sends every request through
	 * it.
	 */
	IWXAPI wxApi = null;
	
	ViewStub loadingStub;
	NetErrAndLoadView netErrView;
	
	ShowImageManager imageManager;
	
	// 用于延迟初始化界面
	private Handler mainHandler;
	
	/**
	 * Shows the loading view first; the result arrives in responseCallback for the show id and
	 * partner id taken from the intent.
	 */
	final void loadData() {
		netErrView.showLoading();	//数据加载中显示
		dataManager.getShowDetail(responseCallback, showId, partnerId);
	}
	
	Animation slideInAnim, slideOutAnim;
	/**
	 * Field initializers run before onCreate, so these listeners, responseCallback and
	 * changeLikeReceiver all hold this activity from construction on.
	 */
	Animation.AnimationListener fadeInListener = new DetailFadeAnimationListener(this);
	Animation.AnimationListener fadeOutListener = new DetailChainAnimationListener(this);
	
	ShowDetailBean detailBean;
	private ShowDataManager dataManager;	//数据类封装
	boolean isCollected = false;
	/**
	 * Reset to null in onCreate; shareToWx scales it to 100 by 130 for the message thumbnail.
	 */
	Bitmap thumbBitmap;				//分享图片信息
	
	/**
	 * 接收收藏状态变化的广播
	 */
	private BroadcastReceiver changeLikeReceiver = new ChangeLikeReceiver(this);
	
	/**
	 * Dismissed in onDestroy if it is still showing, so no dialog window outlives the activity.
	 */
	AlertDialog dialog = null;
	
	/**
	 * 生成分享请求的唯一标识
	 * @return 唯一id
	 */
	private String buildTransactionId(String action) {
		// Appends the current millisecond count to the action, e.g. action "webpage" at 123 ms
		// gives "webpage123"; a null action gives just "123". Two calls with the same action in
		// the same millisecond give the same id.
		return (action == null) ? String.valueOf(System.currentTimeMillis()) : action + System.currentTimeMillis();
	}
	
	/**
	 * 发送信息给微信,分享当前项目
	 * @param scene 类型
	 */
	void shareToWx(int scene) {
		try {
			WXWebpageObject webpage = new WXWebpageObject();
			// The shared link carries detailBean's show id and partner id as query parameters.
			webpage.webpageUrl = "http://tickets.example/y/m_detail.html?show_id=" + detailBean.getShowId() + "&partner_id=" + detailBean.getPartnerId(); 
			String title = detailBean.getShowName();
			// The display pattern comes from the detail_ext_time string resource, so the length
			// check below depends on that pattern.
			String time = DateUtils.formatDate(detailBean.getShowTime(), context.getString(R.string.detail_ext_time));
			String venue = detailBean.getHallName();
			
			String content = "";
			// A formatted time longer than 6 characters puts each label on its own line; a
			// 5-character value such as "19:30" keeps label and value on one line.
			if(time.length() > 6) { // 日期过长则换行展示
				content = "时间:\n" + time + "\n场馆:\n" + venue;
			} else {
				content = "时间:" + time + "\n场馆:" + venue;
			}
			WXMediaMessage msg = new WXMediaMessage();
			msg.setThumbImage(AppUtils.scaleBitmap(thumbBitmap, 100.0, 130.0));
			msg.title = title;
			msg.description = content;
			msg.mediaObject = webpage;
			
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// Each request gets its own transaction id built from the "webpage" tag and the
			// current time.
			req.transaction = buildTransactionId("webpage");
			req.message = msg;
			// The scene value comes from the caller unchanged.
			req.scene = scene;
			
			wxApi.sendReq(req);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	CustomToast toast = null;
	
	private DataResponse responseCallback = new ShowDetailResponse(ShowDetailActivity.this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_detail);
			
		wxApi = WXAPIFactory.createWXAPI(ShowDetailActivity.this, AppConfig.APP.wxAppId, false);
		
		mainHandler = new Handler();
		
		// 初始化加载缺省页
		netErrView = (NetErrAndLoadView) this
				.findViewById(R.id.show_detail_not_found);
		// The loading view is shown at once so the screen is not blank during the 600 ms delay
		// before initialisation.
		netErrView.showLoading();	//数据加载中显示
		loadingStub = (ViewStub) this.findViewById(R.id.show_detail_loading_stub);
		// Only the stub's layout is chosen here; this class never inflates it.
		loadingStub.setLayoutResource(R.layout.city_select);
		
		context = this;
		uiHandler = new Handler();
		toast = new CustomToast(ShowDetailActivity.this);
		
		dataManager = new ShowDataManager(getApplicationContext());
		imageManager = new ShowImageManager(getApplicationContext());
		
		thumbBitmap = null;
		
		IntentFilter intentF = new IntentFilter();
		intentF.addAction("com.tencent.showticket.CHANGE_LIKE"); 
		// Only senders holding the custom permission reach the receiver; the null scheduler means
		// onReceive runs on the main thread.
		registerReceiver(changeLikeReceiver
				, intentF
				, "com.tencent.showticket.permission.SEND_BROADCAST"
				, null); //进行接收
		
		// 延迟初始化界面
		mainHandler.postDelayed(new ShowDetailInitializer(this), 600);
	}

	@Override
	protected void onDestroy() {
		try {
			// Wrapped so that a failed dismiss cannot stop the rest of the cleanup.
			if (dialog != null && dialog.isShowing()) dialog.dismiss();
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		if (mainHandler != null) {
			// A null token removes every pending callback and message on this handler.
			mainHandler.removeCallbacksAndMessages(null);
		}
		
		if (dataManager != null) {
			dataManager.release();
		}
		
		if (imageManager != null) {
			imageManager.release();
		}
		
		// Pairs with the registerReceiver in onCreate; unregistering a receiver that is not
		// registered throws IllegalArgumentException.
		unregisterReceiver(changeLikeReceiver);
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		try {
			// Statistics errors are swallowed so they cannot break the lifecycle call.
			StatService.onPause(this);
		} catch(Exception e) {
		}
		
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		try {
			StatService.onResume(this);
		} catch(Exception e) {
		}
		
		super.onResume();
	}
	
}
