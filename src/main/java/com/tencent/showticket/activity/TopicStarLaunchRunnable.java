/*
 * Launches the star detail page for one star. It passes starId, starImgUrl and showCount under the
 * same extra keys that TopicStarItemClickListener uses. needsReload is set on TopicActivity before
 * the page is pushed with the star_info title.
 */
package com.tencent.showticket.activity;

import android.content.Intent;

import com.tencent.showticket.R;

class TopicStarLaunchRunnable implements Runnable
{
	final TopicActivity activity;
	final int starId;
	final String starImgUrl;
	final String showCount;
	
	TopicStarLaunchRunnable(TopicActivity activity, int starId, String starImgUrl, String showCount)
	{
		this.activity = activity;
		this.starId = starId;
		this.starImgUrl = starImgUrl;
		this.showCount = showCount;
	}

	@Override
	public void run()
	{
		activity.needsReload = true;
		Intent intent = new Intent(activity,StarDetailInfoActivity.class);
		intent.putExtra("star_id", starId);
		intent.putExtra("star_img_url", starImgUrl);
		intent.putExtra("show_count", showCount);
		ActivityManager.pushPage(activity.context.getString(R.string.star_info),intent);
	}
}
