/*
 * Collapse button handler. It returns the expanded star grid to MODE_MORE, so the eighth cell is
 * the expand item again, and hides this button.
 */
package com.tencent.showticket.activity;

import android.view.View;

import com.tencent.showticket.adapter.TopicStarGridAdapter;

class TopicStarMoreClickListener implements View.OnClickListener
{
	final TopicActivity activity;
	
	TopicStarMoreClickListener(TopicActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.starAdapter.setMode(TopicStarGridAdapter.MODE_MORE);
		activity.button.setVisibility(View.GONE);
	}

}
