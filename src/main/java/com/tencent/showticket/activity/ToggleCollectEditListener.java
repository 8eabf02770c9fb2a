/*
 * Edit toggle for the collected-shows view: when loaded is false it enters edit mode 2, when true
 * it exits, and the flag flips after each click, so clicks alternate.
 */
package com.tencent.showticket.activity;

import android.view.View;

class ToggleCollectEditListener implements View.OnClickListener
{
	final MyCollectShowInitTask owner;
	ToggleCollectEditListener(MyCollectShowInitTask owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v)
	{
		if(!owner.activity.loaded)
		{
			owner.activity.collectView.setEditMode(2);
		}else
		{
			owner.activity.collectView.exitEditMode();
		}
		owner.activity.loaded = !owner.activity.loaded;
	}
}
