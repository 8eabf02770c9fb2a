/*
 * Runnable that pushes the native ShowDetailActivity for a fixed show and partner, under the
 * ticket-detail title, each time it is run.
 */
package com.tencent.showticket.activity;

import android.content.Intent;

import com.tencent.showticket.R;

class ShowDetailLauncher
    implements Runnable
{

    final HotShowActivity activity;
    /**
     * Both ids are captured at construction and sent as the show_id and partner_id extras.
     */
    final int showId;
    final int partnerId;

    ShowDetailLauncher(HotShowActivity owner, int showIdToOpen, int partnerIdToOpen)
    {
        activity = owner;
        showId = showIdToOpen;
        partnerId = partnerIdToOpen;
    }

    @Override
    public void run()
    {
        Intent intent = new Intent(activity, ShowDetailActivity.class);
        intent.putExtra("show_id", showId);
        intent.putExtra("partner_id", partnerId);
        ActivityManager.pushPage(activity.context.getString(R.string.app_ticket_detail), intent);
    }
}
