/*
 * Handles a click on the collected-shows entry of MyShowActivity: it records a statistics event
 * and then pushes MyCollectShowActivity, with its localized title, through ActivityManager.
 */
package com.tencent.showticket.activity;

import android.content.Intent;
import android.view.View;

import com.tencent.showticket.R;
import com.tencent.stat.StatService;

/**
 * 我收藏的演出点击
 * 
 */
class CollectShowClickListener implements View.OnClickListener
{
	final MyShowActivity activity;
	
	CollectShowClickListener(MyShowActivity activity)
	{
		this.activity = activity;
	}
	
    @Override
    public void onClick(View v)
    {
        // Any exception from the statistics call is swallowed, so it cannot stop the navigation
        // below.
        try
        {
            StatService.trackCustomEvent(activity.context, "Click", "ClickOfShowsOfMyCollection");
        }
        catch (Exception e)
        {
        }
        Intent intent = new Intent(activity, MyCollectShowActivity.class);
        ActivityManager.pushPage(activity.context.getString(R.string.my_collect_shows), intent);
    }
}
