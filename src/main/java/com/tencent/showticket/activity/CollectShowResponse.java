package com.tencent.showticket.activity;

import android.content.Intent;

import com.tencent.elife.asyn.BaseManager;
import com.tencent.elife.asyn.Command;
import com.tencent.elife.asyn.DataResponse;
import com.tencent.showticket.ShowTicketPreference;
import com.tencent.showticket.bean.CollectShowBean;
import com.tencent.showticket.bean.MyCollectCgiBean;

import java.util.ArrayList;

/**
 * With replaceExisting, the server list overwrites the stored one. Otherwise new statuses are
 * merged into the stored list, and a broadcast goes out if any changed.
 */
class CollectShowResponse extends DataResponse
{

	final WelcomeActivity activity;
	final boolean replaceExisting;

	CollectShowResponse(WelcomeActivity welcomeactivity, boolean flag)
	{
		super();
		activity = welcomeactivity;
		replaceExisting = flag;
	}

	public void onCollectShowsLoaded(MyCollectCgiBean mycollectcgibean, int i, Object obj, Object obj1)
	{
		boolean isChange = false;
		if (activity.collectShowManager != null)
		{
			activity.collectShowManager.release();
		}
		if (mycollectcgibean != null)
		{
			ArrayList arraylist = mycollectcgibean.getShows();
			if (replaceExisting)
			{
				if(null != arraylist)
				{
					ShowTicketPreference.getInstance().saveCollectShowList(arraylist);
				}
				// The shows and stars responses share this lock and flag. Whichever of the two
				// finishes second marks the user as not first-come.
				synchronized (WelcomeActivity.lock)
				{
					if (activity.loaded)
					{
						ShowTicketPreference.getInstance().setNotFirstCome();
					}
					activity.loaded = true;
				}
			}
			else
			{
				// Only shows already stored get updated, matched on id and part id. Server shows
				// missing from the stored list are not added.
				ArrayList arraylist1 = ShowTicketPreference.getInstance().loadCollectShowList();
				if(arraylist != null && arraylist1 != null)
				{
					for(int j = 0; j < arraylist1.size(); j++)
					{
						CollectShowBean collectshowbean2 = (CollectShowBean)arraylist1.get(j);
						for(int l = 0; l < arraylist.size(); l++)
						{
							if(collectshowbean2.getId().equals(((CollectShowBean)arraylist.get(l)).getId()) && collectshowbean2.getPartId().equals(((CollectShowBean)arraylist.get(l)).getPartId()))
							{
								// A status change to anything other than "4" clears clickState and
								// counts as a change.
								if(!collectshowbean2.getStatus().equals(((CollectShowBean)arraylist.get(l)).getStatus()))
								{
								    // a new status of "4" is never flagged as a change
								    if(!((CollectShowBean)arraylist.get(l)).getStatus().trim().equals("4"))
								    {
								        collectshowbean2.setClickState(false);
								        isChange = true;
								    }
								}
								// A new status of "4" always sets clickState true, whether or not
								// it changed.
								if(((CollectShowBean)arraylist.get(l)).getStatus().trim().equals("4"))
                                {
								    collectshowbean2.setClickState(true);
                                }
								collectshowbean2.setDate(((CollectShowBean)arraylist.get(l)).getDate());
								collectshowbean2.setStatus(((CollectShowBean)arraylist.get(l)).getStatus());
								break;
							}
						}
					}
				}
				// Saved even when the server list is null, which rewrites the stored list
				// unchanged.
				ShowTicketPreference.getInstance().saveCollectShowList(arraylist1);
		        if (isChange == true) {
		            Intent intent = new Intent();
		            intent.setAction("com.tencent.showticket.HAVE_NEW_ACTION");
		            intent.putExtra("have_new", true);
		            // Only receivers holding this permission get the broadcast.
		            activity.getApplicationContext().sendBroadcast(
		                    intent, "com.tencent.showticket.permission.RECEIVE_BROADCAST");
		        }
			}
		}
	}

	@Override
	public void onError(int i, String s, Command command, BaseManager basemanager)
	{
		if (activity.collectShowManager != null)
		{
			activity.collectShowManager.release();
		}
	}

	@Override
	public void onResponse(Object obj, int i, Object obj1, Object obj2)
	{
		onCollectShowsLoaded((MyCollectCgiBean)obj, i, obj1, obj2);
	}
}
