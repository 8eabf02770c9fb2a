/*
 * Receiver on MyShowActivity for the star-news broadcast. When the extra says there is no new star
 * news, it hides the star dot and then checks for unread collected shows. If there are any, the
 * ticket dot is shown. If not, the ticket dot is hidden and a HAVE_NEW_ACTION broadcast carrying
 * have_new false is sent. A broadcast reporting new star news changes nothing here.
 */
package com.tencent.showticket.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tencent.showticket.ShowTicketPreference;

/**
 * 新明星消息接收器
 * 
 * 
 */
class StarNewsReceiver extends BroadcastReceiver
{
    final MyShowActivity activity;
    
    StarNewsReceiver(MyShowActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (intent != null && intent.getAction().equals("com.tencent.showticket.STAR_HAVA_NEW_ACTION"))
        {
            // A missing extra defaults to false, so it is handled the same as "no new star news".
            boolean haveNew = intent.getBooleanExtra("star_have_new", false);
            if (!haveNew)
            {
                activity.newStarDot.setVisibility(View.GONE);
                boolean hasUnreadCollectShow =
                    ShowTicketPreference.getInstance().hasUnreadCollectShow();
                // The ticket dot follows the unread-collected-show flag: true shows it.
                if (hasUnreadCollectShow)
                {
                    if (hasUnreadCollectShow)
                    {
                        activity.newTicketDot.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        activity.newTicketDot.setVisibility(View.GONE);
                    }
                }
                else
                {
                    activity.newTicketDot.setVisibility(View.GONE);
                    Intent broadcastIntent = new Intent();
                    broadcastIntent.setAction("com.tencent.showticket.HAVE_NEW_ACTION");
                    broadcastIntent.putExtra("have_new", false);
                    // Sent only when there is neither star news nor an unread collected show, and
                    // only to receivers holding this permission.
                    activity.context.sendBroadcast(broadcastIntent, "com.tencent.showticket.permission.RECEIVE_BROADCAST");
                }
            }
        }
    }
}
