/*
 * Shows the delivery addresses of the logged-in account for the user to choose from. onCreate
 * shows the loading view, disables the shared action button and registers a receiver for the
 * add-address success broadcast. It then posts a runnable to run 600 ms later. loadAddresses only
 * sends its query when LoginManager has an account. onDestroy undoes the same setup: it drops
 * pending callbacks, clears the action button, releases the data manager and the address view, and
 * unregisters the receiver.
 */
package com.tencent.showticket.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.ViewStub;
import android.widget.Button;

import com.tencent.elife.login.LoginManager;
import com.tencent.elife.login.WtAccount;
import com.tencent.showticket.R;
import com.tencent.showticket.data.ShowDataManager;
import com.tencent.showticket.view.CustomToast;
import com.tencent.showticket.view.DeliveryAddressView;
import com.tencent.showticket.view.NetErrAndLoadView;

import java.util.ArrayList;

public class SelectAddressActivity extends Activity {
	Context context; // 上下文
	private Handler handler; // Handler
	NetErrAndLoadView netErrView;
	DeliveryAddressView addressView; // 可选择的地址列表
	private ShowDataManager dataManager;
	CustomToast toast = null;

	// 加载中
	ViewStub loadingStub;
	ArrayList addresses;

	// 确认按钮
	Button confirmButton;

	// 状态
	boolean loading;

	// 加载收货地址列表
	final void loadAddresses() {
		WtAccount account = LoginManager.getInstance().getAccount();

		// With no logged-in account the method returns without sending any request.
		if (account != null) {
			netErrView.showLoading();
			dataManager.queryRelatedShows(new AddressListResponse(this),
					account.getLsKey(), account.getUin());
		}
	}

	/**
	 * Created with the activity, so the same instance is registered in onCreate and unregistered
	 * in onDestroy.
	 */
	private BroadcastReceiver addressReceiver = new AddressReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_address);

		handler = new Handler();
		netErrView = (NetErrAndLoadView) findViewById(R.id.net_err_view);
		netErrView.showLoading();
		loadingStub = (ViewStub) findViewById(R.id.select_address_loading);
		loadingStub.setLayoutResource(R.layout.loading_with_icon);
		ActivityManager.disableActionButton();
		context = this;
		loading = false;
		toast = new CustomToast(this);

		dataManager = new ShowDataManager(this);

		// 监听添加送货地址消息，当添加送货地址成功时收到此广播
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.tencent.showticket.ADD_ADDRESS_SUCCESS");
		// The permission argument means only senders holding that permission can deliver this
		// broadcast.
		registerReceiver(addressReceiver, filter,
				"com.tencent.showticket.permission.SEND_BROADCAST", null);

		// 延时600毫秒后加载
		handler.postDelayed(new SelectAddressRunnable(this), 600);
	}

	@Override
	protected void onDestroy() {
		// Removes the delayed runnable, so it cannot run if the activity is destroyed within the
		// 600 ms delay.
		handler.removeCallbacksAndMessages(null);
		ActivityManager.clearActionButton();

		if (dataManager != null) {
			dataManager.release();
		}

		// addressView may still be null if it was never set before destruction.
		if (addressView != null) {
			addressView.releaseData();
		}
		// 反注册添加送货地址的结果接收器
		unregisterReceiver(addressReceiver);

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false for the back key without calling super, so Activity's default back
		// handling is skipped.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
