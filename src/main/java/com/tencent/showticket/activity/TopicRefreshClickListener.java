/*
 * Retry handler for the topic page error view. It reissues the topic data request.
 */
package com.tencent.showticket.activity;

import android.view.View;

class TopicRefreshClickListener implements View.OnClickListener
{
	final TopicActivity activity;
	
	TopicRefreshClickListener(TopicActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.loadTopicData();
	}
}
