/*
 * Edit toggle for the liked-stars view: when loaded is false it shows the edit mode, when true it
 * hides it, and the flag is inverted after each click.
 */
package com.tencent.showticket.activity;

import android.view.View;

class ToggleLikeStarListener implements View.OnClickListener
{
	final MyLikeStarInitTask owner;
	ToggleLikeStarListener(MyLikeStarInitTask owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v)
	{
        if (!owner.activity.loaded)
        {
            owner.activity.starView.showEditMode();

        }
        else
        {
            owner.activity.starView.hideEditMode();

        }
        // The flag flips after the view call, so the first click after init, with loaded set to
        // false, shows the edit mode.
        owner.activity.loaded = !owner.activity.loaded;
	}
}
