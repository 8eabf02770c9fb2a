/*
 * Opens the topic activity page for a given actId and title through ActivityManager.pushPage.
 * needsReload is set on TopicActivity before the new page is pushed.
 */
package com.tencent.showticket.activity;

import android.content.Intent;

class TopicActLaunchRunnable implements Runnable
{
	final TopicActivity activity;
	final String actId;
	final String title;
	
	TopicActLaunchRunnable(TopicActivity activity, String actId, String title)
	{
		this.activity = activity;
		this.actId = actId;
		this.title = title;
	}

	@Override
	public void run()
	{
		activity.needsReload = true;
		Intent intent = new Intent(activity,TopicActInfoActivity.class);
		intent.putExtra("act_id", actId);
		ActivityManager.pushPage(title, intent);
	}
}
