/*
 * Holds one lazily created instance that wraps a location service. init must run first: it keeps
 * the application context and builds the service with a listener that is given this manager.
 * requestLocation then starts a 10-second locate unless one is already in progress, and release
 * stops the service and drops it along with the last fix. Outcomes go out as a
 * permission-protected broadcast whose "flag" extra is 1 for success and 0 for failure.
 */
package com.tencent.showticket.utils;

import android.content.Context;
import android.content.Intent;

import com.tencent.lbsapi.QLBSNotification;
import com.tencent.lbsapi.QLBSService;
import com.tencent.showticket.bean.GPSInfo;

public class LBSManager {

	private static LBSManager instance = null;

	private final String tag = "LBSManager";
	
	private final String appKey    = "YOUR_LBS_APP_KEY";
	private final String appSecret = "YOUR_LBS_APP_SECRET";
	private final String serviceId = "YOUR_LBS_SERVICE_ID";
	
	
	QLBSService lbsService = null;
	Context appContext;
	/**
	 * Set when a locate starts so requestLocation won't start another; init and resetState clear
	 * it.
	 */
	boolean locating = false;
	boolean locationReady = false;
	
	GPSInfo gpsInfo = null;
	
	int retryCount = 0;
	
	volatile int state = 0;
	
	// 接收lbs定位通知
	private QLBSNotification notificationListener = new LbsNotificationListener(this);

	private LBSManager() {
	}
	
	public static LBSManager getInstance() {
		if (instance == null) {
			instance = new LBSManager();
		}
		return instance;
	}
	
	/**
	 * 去掉末位多余的"市"或"省"
	 */
	String stripCitySuffix(String city) {
		// Only names of three or more characters lose a trailing "市": "北京市" becomes "北京", while a
		// two-character name is kept whole.
		if (city != null && city.length()>=3 && city.endsWith("市")) {
			return city.substring(0, city.length()-1);
		}
		return city;
	}
	
	String stripProvinceSuffix(String province) {
		if (province != null && province.length()>=3 && province.endsWith("省")) {
			return province.substring(0, province.length()-1);
		}
		return province;
	}
	
	private void sendLocationBroadcast(Context context, int located) {
		final Intent intent = new Intent("com.tencent.showticket.LBS.LOCATION");
		intent.putExtra("flag", located);
		context.sendBroadcast(intent, "com.tencent.showticket.permission.RECEIVE_BROADCAST");
	}
	
	// 通知定位成功
	void notifyLocated(Context context) {
		sendLocationBroadcast(context, 1);
	}
	
	// 通知定位失败
	private void notifyLocationFailed(Context context) {
		sendLocationBroadcast(context, 0);
	}
	
	final void resetState() {
		locating = false;
		locationReady = false;
		// Broadcasts through appContext, so init must have run before this is called.
		notifyLocationFailed(appContext);
	}

	/**
	 * 初始化lbs服务
	 * @param context
	 */
	public void init(Context context) {
		appContext = context.getApplicationContext();
		lbsService = new QLBSService(appContext, notificationListener, appKey, appSecret, serviceId);
		lbsService.setGpsEnabled(true);
		locating = false;
		locationReady = false;
	}

	// 释放lbs服务
	public void release() {
		if (lbsService != null) {
			try {
				lbsService.stopLocation();
				lbsService.release();
				// With the service null, requestLocation does nothing until init runs again.
				lbsService = null;
				gpsInfo = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// 请求位置
	public void requestLocation() {
		if (!locating && lbsService != null) {
			locating = true;
			lbsService.setTimeoutSeconds(10);
			lbsService.startLocation();
		}
	}

	/**
	 * 获取当前GPS位置信息
	 * 
	 * @return GPS位置，如果不可用，则返回null
	 */
	public synchronized GPSInfo getGpsInfo() {
		return gpsInfo;
	}
	
	// 获取城市名称，如北京，没有"北京市"
	public synchronized String getCity() {
		// Returns "" rather than null when there is no fix.
		return (gpsInfo != null ? stripCitySuffix(gpsInfo.getCity()) : "");
	}
}
