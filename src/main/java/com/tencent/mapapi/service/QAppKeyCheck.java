/*
 * Checks an app key against a remote service. start records the app name and key in the shared
 * AuthManager, marks the key invalid and launches an HTTP request whose reply QAppKeyCheckHandler
 * parses. The outcome reaches the caller's QAppKeyCheckListener as success, fail or network error,
 * not through start's return value.
 */
package com.tencent.mapapi.service;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.tencent.mapapi.common.AuthManager;
import com.tencent.mapapi.common.HttpSearchTask;
import com.tencent.mapapi.common.MapApiUtil;
import com.tencent.mapapi.common.UrlEncoder;

/**
 * APPKey检查类。
 * 此类单独使用时，需要在AndroidManifest.xml中添加以下设置：
 * <br>1. 添加地图SDK网络权限：android.permission.INTERNET
 */
public class QAppKeyCheck {
	/**
	 * APPKey检查结果回调接口。
	 */
	public static interface QAppKeyCheckListener {
		/**
		 * 验证通过。
		 */
		public static final int KQAppKeyCheck_Success = 0;
		/**
		 * 验证不通过。
		 */
		public static final int KQAppKeyCheck_Fail = 1;
		/**
		 * 由于网络等类似错误，无法完成验证。
		 */
		public static final int KQAppKeyCheck_NetError = 2;
		
		/**
		 * 通知验证结果。
		 * @param iAppKeyResult 验证结果；
		 */
		public void notifyAppKeyCheckResult(int iAppKeyResult);
	}
	
	/**
	 * 网络请求ID。
	 */
	private static final int KQAPPKeyTaskID = 0x11111;
	
	/**
	 * 网络验证URL。
	 */
	private final static String KQMapAPIAppKeyFormat = "http://apikey.map.example/mkey/index.php/mkey/check?key=%s&output=json";
	
	/**
	 * 网络请求回调。
	 */
	HttpSearchTask.HttpTaskListener httpListener = new QAppKeyCheckHandler(this);
	
	/**
	 * 检查结果回调接口。
	 */
	QAppKeyCheckListener appKeyCheckListener = null;
	
	public QAppKeyCheck(QAppKeyCheckListener listener) {
		appKeyCheckListener = listener;
	}
	
	/**
	 * 开始检查APPKey是否有效。
	 * @param iKey APPKey。
	 * @param context 上下文对象，用于获取当天环境信息。
	 * @return 任务启动状态。
	 */
	public boolean start(String iKey, Context context) {
		boolean ifRet = false;
		
		// A null key, context or listener returns false without any notification to the listener.
		if(iKey==null || context==null || appKeyCheckListener==null)
			return ifRet;
		
		// 保存上下文对象并检查网络状态。
		MapApiUtil.context = context;
		// A network error is reported here, but the method goes on and still sends the request, so
		// the listener may receive a second result later.
		if(MapApiUtil.isNetworkAvailable() == false)
			appKeyCheckListener.notifyAppKeyCheckResult(QAppKeyCheckListener.KQAppKeyCheck_NetError);
		
		// 获取应用名字串。
		final PackageManager pm = context.getPackageManager();
		ApplicationInfo appInfo;
					
		try {
			appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			CharSequence appname1 = appInfo.loadLabel(pm);
			String appname = appname1.toString();
			
			// If encoding the label throws, the app name stays "default".
			String app = "default";
			try {
				app = UrlEncoder.encode(appname);
			} catch(Exception e) {
				
			}

			AuthManager.getInstance().appName = app;
			AuthManager.getInstance().appKey = iKey;
			// keyValid stays false until the handler reads a zero error code from the reply.
			AuthManager.getInstance().keyValid = false;
			
			String url = String.format(KQMapAPIAppKeyFormat, AuthManager.getInstance().appKey);
			new HttpSearchTask(KQAPPKeyTaskID, httpListener).execute(url);
			// True only means the request was launched; a missing package name gives false
			// instead.
			ifRet = true;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			ifRet = false;
		}
		
		return ifRet;
	}
	
	/**
	 * 停止验证
	 */
	public void stop() {
		// Any check still in flight finds keyValid reset to false.
		appKeyCheckListener = null;
		AuthManager.getInstance().keyValid = false;
	}
}
