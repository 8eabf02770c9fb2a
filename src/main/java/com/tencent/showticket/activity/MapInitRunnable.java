/*
 * Sets up the hall map after its layout is inflated. It finds the map and its controls, adds the
 * user-location overlay, and reads the hall's latitude and longitude from the intent. Once the
 * hall point is built, it sends message 1 to the page's handler, which places the marker and asks
 * for the address.
 */
package com.tencent.showticket.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.elife.utils.AppUtils;
import com.tencent.mapapi.tiles.GeoPoint;
import com.tencent.mapapi.tiles.MapView;
import com.tencent.mapapi.tiles.MyLocationOverlay;
import com.tencent.showticket.R;

/**
* 地图显示页面的地图初始化任务
*/
class MapInitRunnable implements Runnable
{
    final HallMapActivity activity;

    MapInitRunnable(HallMapActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        // The stub must be inflated before the map and button lookups below, because those views
        // come from its layout.
        activity.viewStub.inflate();
        activity.netErrView.hideLoading();
        activity.mapView = ((MapView)activity.findViewById(R.id.hall_map_view));
        activity.mapView.preLoad();
        activity.mapView.setBuiltInZoomControlEnabled(false);
        activity.mapView.setVisibility(View.VISIBLE);
        if (AppUtils.getAndroidSDKVersion() >= 11)
        {
            // From API 11 the map draws in a software layer.
            activity.mapView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        activity.confirmButton = ((Button)activity.findViewById(R.id.hall_map_confirm_location));
        activity.addressText = ((TextView)activity.findViewById(R.id.hall_map_hall_address));
        activity.confirmButton.setOnClickListener(activity.clickListener);
        Intent intent = activity.getIntent();
        if (intent != null)
        {
            //创建MyLocationOverlay类型的覆盖物
            activity.locationOverlay = new MyLocationOverlay(activity, activity.mapView);
            activity.locationOverlay.enableCompass();
            activity.locationOverlay.enableMyLocation();
            activity.mapView.getOverlays().add(activity.locationOverlay);
            String hallLatitude = intent.getStringExtra("hall_lat");
            String hallLongitude = intent.getStringExtra("hall_lon");
            int lat = 0;
            int lon = 0;
            try
            {
                // Degrees become micro-degrees, e.g. "39.9" gives 39900000. A missing extra or
                // text that is not a number throws, and the method returns with no hall point and
                // no message.
                lat = (int)(Double.parseDouble(hallLatitude) * 1E6D);
                lon = (int)(Double.parseDouble(hallLongitude) * 1E6D);
            }
            catch (Exception e)
            {
                return;
            }
            //设置演出场馆的目标位置
            activity.showPoint = new GeoPoint(lat, lon);
            if (activity.showPoint != null)
            {
                activity.uiHandler.sendEmptyMessage(1);
            }
        }
    }
}
