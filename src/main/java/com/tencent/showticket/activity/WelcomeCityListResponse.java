package com.tencent.showticket.activity;

import com.tencent.elife.asyn.BaseManager;
import com.tencent.elife.asyn.Command;
import com.tencent.elife.asyn.DataResponse;
import com.tencent.showticket.utils.CityUtils;

import java.util.ArrayList;

class WelcomeCityListResponse extends DataResponse
{

	final WelcomeActivity activity;

	WelcomeCityListResponse(WelcomeActivity welcomeactivity)
	{
		super();
		activity = welcomeactivity;
	}

	/**
	 * The init manager is released whether or not a list arrived. A null list leaves CityUtils
	 * untouched.
	 */
	public void saveCityList(ArrayList arraylist, int i, Object obj, Object obj1)
	{
		if (activity.initManager != null)
		{
			activity.initManager.release();
		}
		if (arraylist != null)
		{
			CityUtils.init(activity.getApplicationContext(), arraylist);
		}
	}

	@Override
	public void onError(int i, String s, Command command, BaseManager basemanager)
	{
		// The error path also releases the manager, so every outcome releases it.
		if (activity.initManager != null)
		{
			activity.initManager.release();
		}
	}

	@Override
	public void onResponse(Object obj, int i, Object obj1, Object obj2)
	{
		saveCityList((ArrayList)obj, i, obj1, obj2);
	}
}
