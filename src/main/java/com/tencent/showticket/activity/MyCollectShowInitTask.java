/*
 * Deferred setup for the collected-shows page. It inflates the stub, clears the edit flag, finds
 * the collect view and installs the edit toggle, then fills the view from the locally stored
 * shows. Each stored show becomes a card, added in stored order, and an empty or null list shows
 * the empty message instead.
 */
package com.tencent.showticket.activity;

import com.tencent.showticket.R;
import com.tencent.showticket.ShowTicketPreference;
import com.tencent.showticket.bean.CollectShowBean;
import com.tencent.showticket.view.MyTicketsView;

import java.util.ArrayList;

class MyCollectShowInitTask implements Runnable
{
	final MyCollectShowActivity activity;
	
	MyCollectShowInitTask(MyCollectShowActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		activity.emptyStub.inflate();
		activity.loadView.hideLoading();
		// loaded holds the edit-mode toggle state that ToggleCollectEditListener reads; false
		// means the view is not in edit mode.
		activity.loaded = false;
		activity.collectView = (MyTicketsView) activity.findViewById(R.id.collect_show_view);
		ActivityManager.setActionClickListener(new ToggleCollectEditListener(this));
		ActivityManager.disableActionButton();
		
		// 载入本地收藏的演出
		ArrayList<CollectShowBean> shows = ShowTicketPreference.getInstance().loadCollectShowList();
		if (shows != null)
		{
			activity.collectView.removeAllViews();
			if (shows.size() == 0)
			{
				activity.loadView.showEmpty(R.string.show_collect_none);
				// Clears justCreated before returning. The null-list branch below still clears
				// it.
				activity.justCreated = false;
				return;
			}
			else
			{
				for (int i = 0; i < shows.size(); i++)
				{
					// Each card gets a null ticket, the show bean and type 2, the same value
					// ToggleCollectEditListener passes to setEditMode.
					activity.collectView.addTicketCard(null, shows.get(i), 2);
				}
				if (shows.size() != 0)
				{
					// Reached only after at least one card has been added, so the edit button is
					// enabled only when there is something to edit.
					ActivityManager.enableActionButton();
				}
			}
			
		}
		else
		{
			activity.loadView.showEmpty(R.string.show_collect_none);
		}

		activity.justCreated = false;

	}
}
