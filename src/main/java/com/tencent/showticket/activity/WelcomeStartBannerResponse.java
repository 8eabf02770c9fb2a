package com.tencent.showticket.activity;

import com.tencent.elife.asyn.BaseManager;
import com.tencent.elife.asyn.Command;
import com.tencent.elife.asyn.DataResponse;
import com.tencent.showticket.bean.StartBannerBean;

import java.text.SimpleDateFormat;
import java.util.Date;

class WelcomeStartBannerResponse extends DataResponse
{
	public void showStartBanner(StartBannerBean startbannerbean, int i, Object obj, Object obj1)
	{
		if (activity.syncManager != null)
			activity.syncManager.release();
		if (startbannerbean != null && startbannerbean.getStarts().size() > 0)
		{
			Date date = new Date();
			// A 14-digit timestamp with the most significant field first, so plain string
			// comparison orders it by time.
			String s = (new SimpleDateFormat("yyyyMMddHHmmss")).format(date);
			StartBannerBean.StartBean startbean = (StartBannerBean.StartBean)startbannerbean.getStarts().get(0);
			// Only the first banner is checked. The getBeginTime and getEndTime values act as an
			// inclusive start and end against now. The getPicUrl value is what loadImage receives.
			if (startbean != null && startbean.getBeginTime().compareTo(s) <= 0 && startbean.getEndTime().compareTo(s) >= 0)
			{
				activity.imageManager.loadImage(new WelcomeBannerImageResponse(this), startbean.getPicUrl(), null);
				return;
			}
		}
	}

	@Override
	public void onError(int i, String s, Command command, BaseManager basemanager)
	{
		if (activity.syncManager != null)
			activity.syncManager.release();
	}

	@Override
	public void onResponse(Object obj, int i, Object obj1, Object obj2)
	{
		showStartBanner((StartBannerBean)obj, i, obj1, obj2);
	}

	final WelcomeActivity activity;

	WelcomeStartBannerResponse(WelcomeActivity welcomeactivity)
	{
		super();
		activity = welcomeactivity;
	}
}
