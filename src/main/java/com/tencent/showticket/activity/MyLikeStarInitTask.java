/*
 * Deferred setup for the liked-stars page. It inflates the stub, finds the star view, clears the
 * edit flag, creates a fresh star-id map and installs ToggleLikeStarListener. It then fills the
 * view from the stored star list in reverse order, putting each star id into the map with false
 * before its card is added.
 */
package com.tencent.showticket.activity;

import com.tencent.showticket.R;
import com.tencent.showticket.ShowTicketPreference;
import com.tencent.showticket.bean.CollectStarBean;
import com.tencent.showticket.view.MyLikeStarView;

import java.util.ArrayList;
import java.util.HashMap;

class MyLikeStarInitTask implements Runnable
{
	final MyLikeStarActivity activity;
	
	MyLikeStarInitTask(MyLikeStarActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		activity.emptyStub.inflate();
		activity.loadView.hideLoading();
		activity.starView = (MyLikeStarView) activity.findViewById(R.id.propose_star_view);
		activity.loaded = false;
		// A new map on each run drops any marks from earlier runs, and because it is keyed by star
		// id, duplicate ids share one entry.
		activity.stars = new HashMap<>();

		ActivityManager.setActionClickListener(new ToggleLikeStarListener(this));
		ActivityManager.disableActionButton();
		// 加载本地收藏的明星
		ArrayList<CollectStarBean> starList = ShowTicketPreference.getInstance().loadCollectStarList();
		if (starList != null)
		{
			activity.starView.removeAllViews();
			if (starList.size() == 0)
			{
				activity.loadView.showEmpty(R.string.star_collect_none);// 没有收藏明星
			}
			else
			{
				// Reverse order: the stored list [A, B] puts B into the map and the view first,
				// then A.
				for (int i = starList.size() - 1; i >= 0; i--)
				{
					activity.stars.put(starList.get(i).getStarId(), false);
					// Every card receives the same shared map, which already holds this star's id
					// when the card is added.
					activity.starView.addStarCard(starList.get(i), activity.stars);
				}
				if (starList.size() != 0)
				{
					ActivityManager.enableActionButton();
				}
			}
		}
		else
		{
			activity.loadView.showEmpty(R.string.star_collect_none);
		}
	}
}
