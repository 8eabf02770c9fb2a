/*
 * Retry handler for the topic activity page error view. It reloads using the same actId.
 */
package com.tencent.showticket.activity;

import android.view.View;

class TopicActRetryClickListener implements View.OnClickListener
{
	final TopicActInitializer parent;
	
	TopicActRetryClickListener(TopicActInitializer parent)
	{
		this.parent = parent;
	}
	
	@Override
	public void onClick(View v)
	{
		parent.activity.loadActivity(parent.activity.actId);
	}
}
