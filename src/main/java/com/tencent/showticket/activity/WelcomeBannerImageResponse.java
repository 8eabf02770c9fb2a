/*
 * Receives the splash banner image that WelcomeStartBannerResponse requests, reaching the activity
 * through that parent response. Success stores the bitmap as splashBitmap, and both outcomes
 * release imageManager when it is set.
 */
package com.tencent.showticket.activity;

import android.graphics.Bitmap;

import com.tencent.elife.asyn.BaseManager;
import com.tencent.elife.asyn.Command;
import com.tencent.elife.asyn.DataResponse;

class WelcomeBannerImageResponse extends DataResponse
{
	public void onBannerImageLoaded(Bitmap bitmap, int arg1, Object arg2, Object arg3)
	{
		// WelcomeHandler's message 2 shows this bitmap for two seconds, or moves on at once while
		// it is still null.
		parent.activity.splashBitmap = bitmap;
		if (parent.activity.imageManager != null)
			parent.activity.imageManager.release();
	}

	@Override
	public void onError(int errorCode, String errorMessage, Command command, BaseManager manager)
	{
		if (parent.activity.imageManager != null)
			parent.activity.imageManager.release();
	}

	@Override
	public void onResponse(Object result, int arg1, Object arg2, Object arg3)
	{
		onBannerImageLoaded((Bitmap)result, arg1, arg2, arg3);
	}

	final WelcomeStartBannerResponse parent;

	WelcomeBannerImageResponse(WelcomeStartBannerResponse response)
	{
		super();
		parent = response;
	}
}
