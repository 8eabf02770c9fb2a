/*
 * Installs ELifeCrashHandler as the process-wide uncaught-exception handler when the application
 * starts, and keeps the previous default handler in mDefaultErrHandler for subclasses. Crash
 * details reach a subclass through onException, which is empty here. Subclasses can turn those
 * details into report parameters with buildReportParams and end the process with killProcess.
 */
package com.tencent.elife.app;

import android.app.Application;

import com.tencent.elife.net.HttpParam;

import java.util.HashMap;

public abstract class ELifeApplication extends Application implements ELifeCrashHandler.OnExpcetionListener{

	protected Thread.UncaughtExceptionHandler mDefaultErrHandler = null;
	protected static final String REPORT_URL = "http://appreport.elife.qq.com/cgi-bin/elife_crash_report.fcg"; //上报Url

	@Override
	public void onCreate() {
		super.onCreate();
		// Read before the handler is replaced; afterwards getDefaultUncaughtExceptionHandler would
		// return our own handler.
		mDefaultErrHandler = Thread.getDefaultUncaughtExceptionHandler();
		ELifeCrashHandler myHandler = ELifeCrashHandler.getInstance();
		myHandler.init(getApplicationContext());
		myHandler.setOnExceptionListener(this);
		// Installed last, so the handler already has a context and a listener when the first crash
		// arrives.
		Thread.setDefaultUncaughtExceptionHandler(myHandler);
	}

	/**
     * 组装上报参数
     * 
     * @param mobileInfo
     * @param verName
     * @param apptype
     * @param crashInfo
     * @return 上报参数字符串
     */
    protected String buildReportParams(String mobileInfo, String verName,
            int apptype, String crashInfo) {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("platform", "android");
        paramsMap.put("mobileInfo", mobileInfo);
        paramsMap.put("ver", verName);
        paramsMap.put("apptype", String.valueOf(apptype));
        paramsMap.put("crash_info", crashInfo);
        // Encodes the five fields through HttpParam.buildParamsString; platform is always
        // "android".
        return HttpParam.buildParamsString(paramsMap);
    }

	protected void killProcess() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	@Override
	public void onException(String date, String verName, String mobileInfo, String crash_info, Thread thread, Throwable ex) {}
	
}
