/*
 * Retry click handler for the star detail error view. It reissues the activity's data load.
 */
package com.tencent.showticket.activity;

import android.view.View;

class StarDetailRefreshClickListener implements View.OnClickListener
{
	final StarDetailInitializer parent;
	
	StarDetailRefreshClickListener(StarDetailInitializer parent)
	{
		this.parent = parent;
	}
	
	@Override
	public void onClick(View v)
	{
		parent.activity.loadData();
	}
}
