/*
 * Handles the start banner result. syncManager is released either way when it is set. If the first
 * banner's time window contains the current time, its picture is requested through imageManager,
 * and WelcomeBannerImageResponse takes the bitmap.
 */
package com.tencent.showticket.activity;

import com.tencent.elife.asyn.BaseManager;
import com.tencent.elife.asyn.Command;
import com.tencent.elife.asyn.DataResponse;
import com.tencent.showticket.bean.StartBannerBean;

import java.text.SimpleDateFormat;
import java.util.Date;

class WelcomeStartBannerResponse extends DataResponse
{
	public void showStartBanner(StartBannerBean startBanner, int arg1, Object arg2, Object arg3)
	{
		if (activity.syncManager != null)
			activity.syncManager.release();
		if (startBanner != null && startBanner.getStarts().size() > 0)
		{
			Date date = new Date();
			// Times are compared as strings in the fixed-width yyyyMMddHHmmss form, where text
			// order matches time order. The check is only meaningful when the banner's times use
			// the same form.
			String now = (new SimpleDateFormat("yyyyMMddHHmmss")).format(date);
			StartBannerBean.StartBean firstBanner = startBanner.getStarts().get(0);
			// Only the first banner is checked. The getBeginTime and getEndTime values act as an
			// inclusive start and end against now. The getPicUrl value is what loadImage receives.
			if (firstBanner != null && firstBanner.getBeginTime().compareTo(now) <= 0 && firstBanner.getEndTime().compareTo(now) >= 0)
			{
				activity.imageManager.loadImage(new WelcomeBannerImageResponse(this), firstBanner.getPicUrl(), null);
				return;
			}
		}
	}

	@Override
	public void onError(int errorCode, String errorMessage, Command command, BaseManager manager)
	{
		if (activity.syncManager != null)
			activity.syncManager.release();
	}

	@Override
	public void onResponse(Object result, int arg1, Object arg2, Object arg3)
	{
		showStartBanner((StartBannerBean)result, arg1, arg2, arg3);
	}

	final WelcomeActivity activity;

	WelcomeStartBannerResponse(WelcomeActivity welcomeActivity)
	{
		super();
		activity = welcomeActivity;
	}
}
