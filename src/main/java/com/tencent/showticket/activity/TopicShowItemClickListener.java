/*
 * Opens ShowDetailActivity for the tapped show in the topic activity list, passing its id and the
 * getPrd value as partner id. When the adapter returns no show for the position, nothing is
 * opened.
 */
package com.tencent.showticket.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.showticket.R;
import com.tencent.showticket.bean.ShowSimpleBean;

class TopicShowItemClickListener implements AdapterView.OnItemClickListener
{
	final TopicActInitializer parent;
	
	TopicShowItemClickListener(TopicActInitializer parent)
	{
		this.parent = parent;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position,
			long index)
	{
		ShowSimpleBean show = parent.activity.showAdapter.getShow(position);
		if (show != null)
		{
			Intent intent = new Intent(parent.activity, ShowDetailActivity.class);
			intent.putExtra("show_id", show.getId());
			intent.putExtra("partner_id", show.getPrd());
			ActivityManager.pushPage(parent.activity.getString(R.string.show_detail),intent);
		}
	}

}
