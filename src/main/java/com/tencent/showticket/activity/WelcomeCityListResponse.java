/*
 * Handles the city list result for WelcomeActivity. Success and error both release initManager
 * when it is set, and a non-null list is passed to CityUtils.init with the application context.
 */
package com.tencent.showticket.activity;

import com.tencent.elife.asyn.BaseManager;
import com.tencent.elife.asyn.Command;
import com.tencent.elife.asyn.DataResponse;
import com.tencent.showticket.utils.CityUtils;

import java.util.ArrayList;

class WelcomeCityListResponse extends DataResponse
{

	final WelcomeActivity activity;

	WelcomeCityListResponse(WelcomeActivity welcomeActivity)
	{
		super();
		activity = welcomeActivity;
	}

	public void saveCityList(ArrayList cityList, int arg1, Object arg2, Object arg3)
	{
		if (activity.initManager != null)
		{
			activity.initManager.release();
		}
		if (cityList != null)
		{
			// A null result leaves CityUtils uninitialised by this response; onResponse casts
			// whatever arrives to ArrayList before this point.
			CityUtils.init(activity.getApplicationContext(), cityList);
		}
	}

	@Override
	public void onError(int errorCode, String errorMessage, Command command, BaseManager manager)
	{
		if (activity.initManager != null)
		{
			activity.initManager.release();
		}
	}

	@Override
	public void onResponse(Object result, int arg1, Object arg2, Object arg3)
	{
		saveCityList((ArrayList)result, arg1, arg2, arg3);
	}
}
