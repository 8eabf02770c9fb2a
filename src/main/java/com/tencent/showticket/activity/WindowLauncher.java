/*
 * Starts an embedded activity under a generated id. The constructor builds name_randomNumber and
 * records it in activityIds, and openWindow starts the intent under that id, returning the decor
 * view or null.
 */
package com.tencent.showticket.activity;

import android.content.Intent;
import android.view.View;
import android.view.Window;

import java.util.Random;

class WindowLauncher
{
	private Intent intent;
	private String windowTag;

	WindowLauncher(String name, Intent launchIntent)
	{
		int randomSuffix = Math.abs((new Random()).nextInt());
		windowTag = (new StringBuffer()).append(name).append("_").append(String.valueOf(randomSuffix)).toString();
		intent = launchIntent;
		ActivityManager.activityIds.add(windowTag);
	}

	public View openWindow()
	{
		View view = null;
		Window window = ActivityManager.localActivityManager.startActivity(windowTag, intent);
		if (window != null)
			view = window.getDecorView();
		return view;
	}
}
