/*
 * Opens the tapped topic action. Type "2" opens its H5 URL in HtmlShowDetailActivity. Type "1"
 * logs a StatService click event and opens TopicActInfoActivity with its actId. Other values, and
 * taps before topicData is loaded, do nothing.
 */
package com.tencent.showticket.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.showticket.bean.TopicActionBean;
import com.tencent.stat.StatService;

class TopicActionItemClickListener implements AdapterView.OnItemClickListener
{
	final TopicActivity activity;
	
	TopicActionItemClickListener(TopicActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long index)
	{
		if (activity.topicData != null)
		{
			// position is used directly as the index into getActions(), which is the list
			// TopicDataResponse gave the action adapter.
			TopicActionBean bean = (TopicActionBean) activity.topicData.getActions().get(position);
			if (bean.getIsH5().equals("2"))
			{
				Intent intent = new Intent(activity, HtmlShowDetailActivity.class);
				intent.putExtra("act_url", bean.getH5Url());
				ActivityManager.pushPage(bean.getH5Title(), intent);
			}
			else if (bean.getIsH5().equals("1"))
			{
				// Tracking failures are swallowed, so navigation still happens.
				try
				{
					StatService.trackCustomEvent(activity.context,"Click","ClickOfActFromTopic");
				}
				catch (Exception e)
				{
					
				}

				Intent intent = new Intent(activity,TopicActInfoActivity.class);
				intent.putExtra("act_id", bean.getActId());
				ActivityManager.pushPage(bean.getName(), intent);
			}
		}
	}
}
