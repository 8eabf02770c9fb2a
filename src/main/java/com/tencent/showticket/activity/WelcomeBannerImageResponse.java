package com.tencent.showticket.activity;

import android.graphics.Bitmap;

import com.tencent.elife.asyn.BaseManager;
import com.tencent.elife.asyn.Command;
import com.tencent.elife.asyn.DataResponse;

class WelcomeBannerImageResponse extends DataResponse
{
	public void onBannerImageLoaded(Bitmap bitmap, int i, Object obj, Object obj1)
	{
		// A null result is stored as it is, which makes WelcomeHandler message 2 skip the banner.
		parent.activity.splashBitmap = bitmap;
		if (parent.activity.imageManager != null)
			parent.activity.imageManager.release();
	}

	@Override
	public void onError(int i, String s, Command command, BaseManager basemanager)
	{
		// The image manager is released on both success and error.
		if (parent.activity.imageManager != null)
			parent.activity.imageManager.release();
	}

	@Override
	public void onResponse(Object obj, int i, Object obj1, Object obj2)
	{
		onBannerImageLoaded((Bitmap)obj, i, obj1, obj2);
	}

	final WelcomeStartBannerResponse parent;

	WelcomeBannerImageResponse(WelcomeStartBannerResponse response)
	{
		super();
		parent = response;
	}
}
