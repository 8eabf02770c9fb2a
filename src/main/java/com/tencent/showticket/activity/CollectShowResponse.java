/*
 * Receives the collected-shows result requested for WelcomeActivity, and first releases
 * collectShowManager when it is set. In replace mode the server list is saved as is, and the
 * shared loaded flag is updated under WelcomeActivity.lock. In merge mode each stored show takes
 * the date and status of its server match, and the stored list is saved again. When a status
 * change is flagged, the have-new broadcast is sent, limited to holders of the receive permission.
 */
package com.tencent.showticket.activity;

import android.content.Intent;

import com.tencent.elife.asyn.BaseManager;
import com.tencent.elife.asyn.Command;
import com.tencent.elife.asyn.DataResponse;
import com.tencent.showticket.ShowTicketPreference;
import com.tencent.showticket.bean.CollectShowBean;
import com.tencent.showticket.bean.MyCollectCgiBean;

import java.util.ArrayList;

class CollectShowResponse extends DataResponse
{

	final WelcomeActivity activity;
	/**
	 * True stores the server list outright; false merges server dates and statuses into the stored
	 * list.
	 */
	final boolean replaceExisting;

	CollectShowResponse(WelcomeActivity activity, boolean replaceExisting)
	{
		super();
		this.activity = activity;
		this.replaceExisting = replaceExisting;
	}

	public void onCollectShowsLoaded(MyCollectCgiBean collectBean, int arg1, Object arg2, Object arg3)
	{
		boolean isChange = false;
		if (activity.collectShowManager != null)
		{
			activity.collectShowManager.release();
		}
		if (collectBean != null)
		{
			ArrayList serverShows = collectBean.getShows();
			if (replaceExisting)
			{
				if(null != serverShows)
				{
					ShowTicketPreference.getInstance().saveCollectShowList(serverShows);
				}
				// The loaded flag is shared with CollectStarResponse's identical block, so
				// whichever replace response arrives second finds loaded already true and marks
				// the visit as not the first.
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
				ArrayList storedShows = ShowTicketPreference.getInstance().loadCollectShowList();
				if(serverShows != null && storedShows != null)
				{
					// Stored and server shows are matched on both id and part id. A stored show
					// with no server match keeps its old values and is still saved.
					for(int j = 0; j < storedShows.size(); j++)
					{
						CollectShowBean storedShow = (CollectShowBean)storedShows.get(j);
						for(int l = 0; l < serverShows.size(); l++)
						{
							if(storedShow.getId().equals(((CollectShowBean)serverShows.get(l)).getId()) && storedShow.getPartId().equals(((CollectShowBean)serverShows.get(l)).getPartId()))
							{
								if(!storedShow.getStatus().equals(((CollectShowBean)serverShows.get(l)).getStatus()))
								{
								    // a new status of "4" is never flagged as a change
								    if(!((CollectShowBean)serverShows.get(l)).getStatus().trim().equals("4"))
								    {
								        storedShow.setClickState(false);
								        isChange = true;
								    }
								}
								// Example: stored status "2" and server "4" flags no change but
								// sets click state true. Server "3" instead sets click state false
								// and isChange true.
								if(((CollectShowBean)serverShows.get(l)).getStatus().trim().equals("4"))
                                {
								    storedShow.setClickState(true);
                                }
								storedShow.setDate(((CollectShowBean)serverShows.get(l)).getDate());
								storedShow.setStatus(((CollectShowBean)serverShows.get(l)).getStatus());
								break;
							}
						}
					}
				}
				ShowTicketPreference.getInstance().saveCollectShowList(storedShows);
		        if (isChange == true) {
		            Intent intent = new Intent();
		            intent.setAction("com.tencent.showticket.HAVE_NEW_ACTION");
		            intent.putExtra("have_new", true);
		            activity.getApplicationContext().sendBroadcast(
		                    intent, "com.tencent.showticket.permission.RECEIVE_BROADCAST");
		        }
			}
		}
	}

	@Override
	public void onError(int errorCode, String errorMessage, Command command, BaseManager manager)
	{
		if (activity.collectShowManager != null)
		{
			activity.collectShowManager.release();
		}
	}

	@Override
	public void onResponse(Object result, int arg1, Object arg2, Object arg3)
	{
		onCollectShowsLoaded((MyCollectCgiBean)result, arg1, arg2, arg3);
	}
}
