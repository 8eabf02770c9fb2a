/*
 * Runs the server version check on its own thread. When the server reports both a version name and
 * an APK URL, it sets hasRedDot and sends message 1 to ActivityManager.handler.
 */
package com.tencent.showticket.activity;

import android.text.TextUtils;

import com.tencent.showticket.utils.UpdateUtils;

class VersionCheckThread extends Thread {
	
	VersionCheckThread(ActivityManager activityManager)
	{
		super();
		manager = activityManager;
	}
	
    @Override
    public void run() {
    	// Cleared first so that a check returning an empty name or URL leaves the flag off.
    	ActivityManager.hasRedDot = false;
        UpdateUtils.AppVersion version = UpdateUtils.fetchServerVersion(UpdateUtils.getLocalVersion(ActivityManager.context));
        if (!TextUtils.isEmpty(version.getVerName()) && !TextUtils.isEmpty(version.getApkUrl())) {
        	ActivityManager.hasRedDot = true;
        	ActivityManager.handler.sendEmptyMessage(1);
        }
    }
	
	final ActivityManager manager;
}
