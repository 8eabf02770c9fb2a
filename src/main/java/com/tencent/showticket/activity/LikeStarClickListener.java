/*
 * Handles a click on MyShowActivity's liked-stars entry: it logs a statistics event and then opens
 * MyLikeStarActivity, titled with the liked-stars string, through ActivityManager.pushPage.
 */
package com.tencent.showticket.activity;

import android.content.Intent;
import android.view.View;

import com.tencent.showticket.R;
import com.tencent.stat.StatService;

/**
 * 我关注的明星点击
 * 
 */
class LikeStarClickListener implements View.OnClickListener
{
	final MyShowActivity activity;
	
	LikeStarClickListener(MyShowActivity activity)
	{
		this.activity = activity;
	}
	
    @Override
    public void onClick(View v)
    {
        // Errors from the statistics call are ignored, so the page still opens.
        try
        {
            StatService.trackCustomEvent(activity.context, "Click", "ClickOfStarsOfMyLike");
        }
        catch (Exception e)
        {
        }
        Intent intent = new Intent(activity, MyLikeStarActivity.class);
        ActivityManager.pushPage(activity.context.getString(R.string.my_like_stars), intent);
    }
}
