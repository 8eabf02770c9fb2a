/*
 * Opens the tapped drama's link in HtmlShowDetailActivity under the drama's title. position
 * indexes topicData's drama list, and taps before topicData is loaded are ignored.
 */
package com.tencent.showticket.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.showticket.bean.TopicDramaBean;

class TopicDramaItemClickListener implements AdapterView.OnItemClickListener
{
	final TopicActivity activity;
	
	TopicDramaItemClickListener(TopicActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long index)
	{
		if (activity.topicData != null)
		{
			TopicDramaBean bean = (TopicDramaBean) activity.topicData.getDramas().get(position);
			
			Intent intent = new Intent(activity, HtmlShowDetailActivity.class);
			intent.putExtra("act_url", bean.getLinkUrl());
			ActivityManager.pushPage(bean.getTitle(),intent);
		}
	}

}
