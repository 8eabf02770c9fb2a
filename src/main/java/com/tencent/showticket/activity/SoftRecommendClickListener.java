/*
 * Handles a click in MoreActivity by pushing SoftRecommendedActivity under the soft-recommend
 * title; the intent is built from activity.context rather than from the activity itself.
 */
package com.tencent.showticket.activity;

import android.content.Intent;
import android.view.View;

import com.tencent.showticket.R;

class SoftRecommendClickListener implements View.OnClickListener
{
	final MoreActivity activity;
	
	SoftRecommendClickListener(MoreActivity activity)
	{
		this.activity = activity;
	}
	
    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(activity.context, SoftRecommendedActivity.class);
        ActivityManager.pushPage(activity.context.getString(R.string.soft_recommend), intent);
    }
}
