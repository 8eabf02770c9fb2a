/*
 * Runnable form of the more-page navigation: when run, it pushes MoreActivity under the more-tab
 * title, the same steps as MoreClickListener's click.
 */
package com.tencent.showticket.activity;

import android.content.Intent;

import com.tencent.showticket.R;

/**
 * 更多，跳转到更多的activity
 * 
 */
class MoreActivityRunnable implements Runnable
{
	final MyShowActivity activity;
	
	MoreActivityRunnable(MyShowActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
    public void run()
    {
        Intent intent = new Intent();
        intent.setClass(activity, MoreActivity.class);
        ActivityManager.pushPage(activity.context.getString(R.string.tab_more), intent);
    }
}
