/*
 * Starts locating the user for the route when the map page's navigate button is pressed; nothing
 * happens before the hall point is known.
 */
package com.tencent.showticket.activity;

import android.view.View;

/**
* 设置地图导航监听器
*/
class HallMapNavigateListener implements View.OnClickListener
{
    final HallMapActivity activity;

    HallMapNavigateListener(HallMapActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        if (activity.showPoint != null)
        {
            activity.startLocating(activity.showPoint);
        }
    }
}
