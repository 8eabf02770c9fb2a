/*
 * Handles a click on MyShowActivity by pushing MoreActivity under the more-tab title; the intent
 * is created empty and its target is set with setClass.
 */
package com.tencent.showticket.activity;

import android.content.Intent;
import android.view.View;

import com.tencent.showticket.R;

/**
 * 更多点击事件监听
 * 
 * 
 */
class MoreClickListener implements View.OnClickListener
{
	final MyShowActivity activity;
	
	MoreClickListener(MyShowActivity activity)
	{
		this.activity = activity;
	}
	
    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent();
        intent.setClass(activity, MoreActivity.class);
        ActivityManager.pushPage(activity.context.getString(R.string.tab_more), intent);
    }
}
