package com.tencent.showticket.activity;

import android.content.Intent;

/**
 * Runnable that pushes the native show detail page with the show and partner ids it was given.
 */
class ShowDetailLauncher
    implements Runnable
{

    final HotShowActivity activity;
    final int showId;
    final int partnerId;

    ShowDetailLauncher(HotShowActivity hotshowactivity, int i, int j)
    {
        activity = hotshowactivity;
        showId = i;
        partnerId = j;
    }

    @Override
    public void run()
    {
        Intent intent = new Intent(activity, ShowDetailActivity.class);
        intent.putExtra("show_id", showId);
        intent.putExtra("partner_id", partnerId);
        ActivityManager.pushPage(activity.context.getString(0x7f0a0018), intent);
    }
}
