/*
 * Confirm button of the route dialog. It opens the fallback route address through the activity
 * that the location listener holds.
 */
package com.tencent.showticket.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
* 确定跳转至Google地图的监听器
*/
class MapRouteConfirmListener implements android.content.DialogInterface.OnClickListener
{
    final HallMapLocationListener locationListener;
    final String url;

    MapRouteConfirmListener(HallMapLocationListener locationListener, String url)
    {
        this.locationListener = locationListener;
        this.url = url;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        // No class name is set, so any app that can view the address may handle it. Unlike the
        // first attempt, a missing handler is not caught here.
        Intent appleIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        appleIntent.addFlags(0);
        locationListener.activity.startActivity(appleIntent);
    }
}
