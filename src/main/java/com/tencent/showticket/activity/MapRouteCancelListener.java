/*
 * Cancel button of the route dialog. Its click does nothing, and the dialog closes as alert dialog
 * buttons normally do.
 */
package com.tencent.showticket.activity;

import android.content.DialogInterface;

/**
* 不跳转至Google地图的监听器
*/
class MapRouteCancelListener implements android.content.DialogInterface.OnClickListener
{
    final HallMapLocationListener locationListener;

    MapRouteCancelListener(HallMapLocationListener locationListener)
    {
        this.locationListener = locationListener;
    }

    public void onClick(DialogInterface dialog, int which)
    {
    }
}
