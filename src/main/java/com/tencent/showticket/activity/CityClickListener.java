/*
 * Handles taps on the shared title button, whose Integer tag records which background it shows. A
 * tag equal to titleBackgroundRes pushes the city list as a new page titled str_city. Any other
 * tag pops back one page.
 */
package com.tencent.showticket.activity;

import android.content.Intent;
import android.view.View;

import com.tencent.showticket.R;

class CityClickListener implements View.OnClickListener
{

	@Override
	public void onClick(View view)
	{
	    if(((Integer)view.getTag()).intValue() == ActivityManager.titleBackgroundRes)
        {
            Intent intent = new Intent(manager.getApplicationContext(), CityListActivity.class);
            if(ActivityManager.titleStack != null && ActivityManager.titleStack.size() > 0)
            {
                // The bottom entry of titleStack, the first page's title, is passed so the city
                // list knows where it was opened from.
                intent.putExtra("get_city_from", (String)ActivityManager.titleStack.get(0));
            }
            ActivityManager.pushPage(manager
                    .getApplicationContext().getString(R.string.str_city), intent);
        }
        else
        {
            ActivityManager.popBackPage();
        }
	}

	CityClickListener(ActivityManager activityManager)
	{
		super();
		manager = activityManager;
	}

	final ActivityManager manager;
}
