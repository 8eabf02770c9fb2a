/*
 * Rebuilds the liked-star page when it receives the cancel-like broadcast. It reloads the stored
 * star list from ShowTicketPreference and clears the star view. It then either shows the empty
 * message or re-adds one card per star in reverse stored order. The action button is disabled
 * first and re-enabled only when at least one card was added.
 */
package com.tencent.showticket.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.showticket.R;
import com.tencent.showticket.ShowTicketPreference;
import com.tencent.showticket.bean.CollectStarBean;

import java.util.ArrayList;

/**
 * 取消明星收藏接收器
 * 
 * 
 */
class CancelLikeStarReceiver extends BroadcastReceiver
{
    final MyLikeStarActivity activity;
    
    CancelLikeStarReceiver(MyLikeStarActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Only the CANCEL_LIKE_STAR action is handled; any other action falls through with no
        // effect.
        if (intent != null && intent.getAction().equals("com.tencent.showticket.CANCEL_LIKE_STAR"))
        {
            ArrayList<CollectStarBean> stars = ShowTicketPreference.getInstance().loadCollectStarList();
            if (stars != null)
            {
                ActivityManager.disableActionButton();
                activity.starView.removeAllViews();
                if (stars.size() == 0)
                {
                    activity.loadView.showEmpty(R.string.star_collect_none);
                }
                else
                {
                    // Iterating from the end adds the last stored star first: with stars [A, B, C]
                    // the cards are added in the order C, B, A.
                    for (int i = stars.size() - 1; i >= 0; i--)
                    {
                        // activity.stars is passed as it is; this receiver puts no new entries
                        // into it.
                        activity.starView.addStarCard(stars.get(i), activity.stars);
                    }
                    if (stars.size() != 0)
                    {
                        ActivityManager.enableActionButton();
                    }
                }
            }
            else
            {
                // A null list shows the same empty message, but the star view is not cleared and
                // the action button keeps whatever state it had.
                activity.loadView.showEmpty(R.string.star_collect_none);
            }
        }
    }
}
