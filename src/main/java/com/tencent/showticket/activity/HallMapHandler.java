/*
 * Runs map page updates on the handler's thread for two message codes. Code 1 comes from
 * MapInitRunnable and code 2 from HallMapLocationListener.
 */
package com.tencent.showticket.activity;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.tencent.showticket.R;

/**
* 地图页面的消息处理
*/
class HallMapHandler extends Handler
{
    final HallMapActivity activity;

    HallMapHandler(HallMapActivity activity)
    {
        this.activity = activity;
    }

    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            // Code 1 expects activity.showPoint to be set. It places the hall marker, zooms and
            // centres the map on it, then asks for the address, which HallMapSearchListener
            // receives.
            case 1:
                //显示定位覆盖物
                //在地图中添加覆盖物
                Drawable locationDrawable = activity.getResources().getDrawable(R.drawable.hall_location);
                // The bounds give the drawable its own intrinsic size, so the overlay can draw it.
                locationDrawable.setBounds(0, 0, locationDrawable.getIntrinsicWidth(), locationDrawable.getIntrinsicHeight());
                activity.itemOverlay = new HallMapActivity.SampleItemizedOverlay(activity, activity.showPoint, locationDrawable);
                activity.mapView.getOverlays().add(activity.itemOverlay);
                activity.mapView.getController().setZoom(15);
                //移动地图上的中心点，是上述经纬度所表示的点处于地图的中央
                activity.mapView.getController().setCenter(activity.showPoint);
                //请求地址转换
                activity.search.reverseGeocode(activity.showPoint);
                break;
            // Code 2 is sent when no user location was found, and shows the network error toast.
            case 2:
                if (activity.toast != null)
                {
                    activity.toast.showTextResource(R.string.network_error);
                }
                break;
            default:
                break;
        }
    }
}
