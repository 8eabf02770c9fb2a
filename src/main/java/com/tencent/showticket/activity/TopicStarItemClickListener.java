/*
 * Handles taps on the topic star grid. In MODE_MORE, the eighth cell expands the grid to MODE_FULL
 * and shows the collapse button. Any other tap logs a StatService event and opens
 * StarDetailInfoActivity with that star's id, image URL and show count. Taps before topicData is
 * loaded are ignored.
 */
package com.tencent.showticket.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.showticket.R;
import com.tencent.showticket.adapter.TopicStarGridAdapter;
import com.tencent.showticket.bean.TopicStarBean;
import com.tencent.stat.StatService;

import java.util.ArrayList;

class TopicStarItemClickListener implements AdapterView.OnItemClickListener
{
	final TopicActivity activity;
	
	TopicStarItemClickListener(TopicActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position,
			long index)
	{
		if (activity.topicData != null)
		{	
			ArrayList<TopicStarBean> beans = activity.topicData.getStars();
			// 收起状态下第8项为“更多”，点击后展开全部明星
			if (activity.starAdapter.getMode() == TopicStarGridAdapter.MODE_MORE && position == 7)
			{
				activity.starAdapter.setMode(TopicStarGridAdapter.MODE_FULL);
				activity.button.setVisibility(View.VISIBLE);
			}
			else
			{
				try
				{
					StatService.trackCustomEvent(activity.context,"Click","ClickOfStarInfoFromTopic");
				}
				catch (Exception e)
				{
					
				}

				Intent intent = new Intent(activity,StarDetailInfoActivity.class);
				// position indexes getStars(), the list the grid adapter was given. The string
				// star id is parsed to int, so a non-numeric id throws NumberFormatException here.
				intent.putExtra("star_id", Integer.parseInt(beans.get(position).getStarId()));
				intent.putExtra("star_img_url", beans.get(position).getStarImg());
				intent.putExtra("show_count", beans.get(position).getShowCount());
				ActivityManager.pushPage(activity.context.getString(R.string.star_info),intent);
			}
		}
	}
}
