/*
 * Receives the collected-stars result for WelcomeActivity, releasing collectStarManager first when
 * it is set. In replace mode the stars are sorted with ComparatorCollectStarTime and each star's
 * shows with ComparatorCollectStarShowTime, then saved, and the shared loaded flag is updated
 * under WelcomeActivity.lock. In merge mode each server show takes its click state from the stored
 * copy, and each matched star's unclicked shows become its new count. The server list is then
 * sorted and saved, and a broadcast is sent when any star has new shows.
 */
package com.tencent.showticket.activity;

import android.content.Intent;

import com.tencent.elife.asyn.BaseManager;
import com.tencent.elife.asyn.Command;
import com.tencent.elife.asyn.DataResponse;
import com.tencent.showticket.ShowTicketPreference;
import com.tencent.showticket.bean.CollectStarBean;
import com.tencent.showticket.bean.CollectStarShowBean;
import com.tencent.showticket.bean.MyCollectCgiBean;
import com.tencent.showticket.utils.ComparatorCollectStarShowTime;
import com.tencent.showticket.utils.ComparatorCollectStarTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

class CollectStarResponse extends DataResponse
{

	final WelcomeActivity activity;
	/**
	 * True replaces the stored stars; false merges click state from the stored stars into the
	 * server list before saving it.
	 */
	final boolean replaceExisting;

	CollectStarResponse(WelcomeActivity welcomeActivity, boolean replace)
	{
		super();
		activity = welcomeActivity;
		replaceExisting = replace;
	}

	public void onCollectStarsLoaded(MyCollectCgiBean collectBean, int arg1, Object arg2, Object arg3)
	{
		if (activity.collectStarManager != null)
		{
			activity.collectStarManager.release();
		}
		if (collectBean != null)
		{
			ArrayList stars = collectBean.getStars();
			if (replaceExisting)
			{
				if(null != stars)
				{
					//sort stars
					Collections.sort(stars, new ComparatorCollectStarTime());
					
					//sort shows
					Comparator cmCollectStarShowTime = new ComparatorCollectStarShowTime();
					for(int j = 0; j < stars.size(); j++)
					{
						CollectStarBean star = (CollectStarBean)stars.get(j);
						//sort
						Collections.sort(star.getShows(), cmCollectStarShowTime);
					}
					ShowTicketPreference.getInstance().saveCollectStarList(stars);
				}
				// Shares the loaded flag with CollectShowResponse, so the second replace response
				// to arrive marks the visit as not the first.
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
			    int newCount = 0;
			    boolean isChange = false;
	            // The stored list only supplies old click states; the server list is what gets
	            // saved below.
	            ArrayList checkList = ShowTicketPreference.getInstance().loadCollectStarList();
                if (stars != null && checkList != null) {
                    for (int j = 0; j < checkList.size(); j++) {
                        CollectStarBean oldBean = (CollectStarBean) checkList.get(j);
                        for (int k = 0; k < stars.size(); k++) {
                            CollectStarBean newBean = (CollectStarBean) stars.get(k);
                            if (oldBean.getStarId().equals(newBean.getStarId()) == false) {
                                continue;
                            }
                            // Counting restarts for each matched star, and the search stops at the
                            // first server star with the same star id.
                            newCount = 0;
                            for (int l = 0; l < newBean.getShows().size(); l++) {
                                CollectStarShowBean newShowBean = newBean.getShows().get(l);
                                // Each show starts unclicked and copies the stored click state
                                // only when a stored show has the same id and part id, so shows
                                // missing from the stored star count as new.
                                newShowBean.setClickState(false);
                                for (int m = 0; m < oldBean.getShows().size(); m++) {
                                    if (newShowBean.getId().equals(
                                            oldBean.getShows().get(m).getId())
                                            && newShowBean.getPartId().equals(
                                                    oldBean.getShows().get(m)
                                                            .getPartId())) {
                                        newShowBean.setClickState(oldBean
                                                .getShows().get(m).isClickState());
                                        break;
                                    }
                                }
                                if (newShowBean.isClickState() == false) {
                                    newCount++;
                                }
                            }
                            // Example: a star with three shows, two of them already clicked in the
                            // stored copy, gets a new count of 1 and sets isChange.
                            if (newCount > 0)
                                isChange = true;
                            newBean.setNewCount(newCount);
                            break;
                        }
                    }
                }
			    
		        // Server stars with no stored match are left as they arrived. Each star's shows
		        // are sorted and the list is saved whenever it is non-null.
		        Comparator cmCollectStarShowTime = new ComparatorCollectStarShowTime();
				if(null != stars)
				{
					for(int j = 0; j < stars.size(); j++)
					{
						 CollectStarBean star = (CollectStarBean)stars.get(j);
						//sort
						Collections.sort(star.getShows(), cmCollectStarShowTime);
					}
					ShowTicketPreference.getInstance().saveCollectStarList(stars);
				}
				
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
	public void onError(int errCode, String exception, Command cmd, BaseManager manager)
	{
		if (activity.collectStarManager != null)
		{
			activity.collectStarManager.release();
		}
	}

	@Override
	public void onResponse(Object result, int arg1, Object arg2, Object arg3)
	{
		onCollectStarsLoaded((MyCollectCgiBean)result, arg1, arg2, arg3);
	}
}
