/*
 * Sets up the topic activity page. It inflates the loading stub, binds the scroll view, header
 * image, title and list, and attaches a new TopicShowListAdapter with item-click and retry
 * listeners. It then loads the activity by actId. The adapter is created before loadActivity, so
 * the response finds showAdapter set.
 */
package com.tencent.showticket.activity;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.showticket.R;
import com.tencent.showticket.adapter.TopicShowListAdapter;

class TopicActInitializer implements Runnable
{
	final TopicActInfoActivity activity;
	
	TopicActInitializer(TopicActInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		/*实现全屏loading*/
		activity.loadingStub.inflate();
		
		activity.netErrView.hideLoading();
		
		activity.scrollView = (ScrollView) activity.findViewById(R.id.topic_act_scroll_layout);
		activity.actImage = (ImageView) activity.findViewById(R.id.topic_act_image);
		activity.actTitleText = (TextView) activity.findViewById(R.id.topic_act_title_text);
		
		activity.showListView = (ListView) activity.findViewById(R.id.topic_act_listview);
		// A null divider removes the separators between rows.
		activity.showListView.setDivider(null);
		activity.showAdapter = new TopicShowListAdapter(activity.context,activity.showListView);
		activity.showListView.setAdapter(activity.showAdapter);
		activity.showListView.setOnItemClickListener(new TopicShowItemClickListener(this));

		activity.netErrView.setOnRetryClickListener(new TopicActRetryClickListener(this));
		
		activity.loadActivity(activity.actId);
	}
}
