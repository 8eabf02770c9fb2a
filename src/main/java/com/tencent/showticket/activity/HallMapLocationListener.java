/*
 * Handles the user's location fix for hall navigation. It takes a single fix, then opens the
 * Google Maps app with driving directions from the user to the hall. If that app is missing, it
 * asks in a dialog whether to open the route in any web viewer instead, using
 * MapRouteConfirmListener and MapRouteCancelListener. If no user position is available, it makes
 * HallMapHandler show the network error toast.
 */
package com.tencent.showticket.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;

import com.tencent.mapapi.service.LocationListener;
import com.tencent.mapapi.service.LocationManager;
import com.tencent.showticket.R;

/**
* 定位用户的位置监听器，定位完毕后弹出对话框，提示用户跳转到Google地图
*/
class HallMapLocationListener implements LocationListener
{
    final HallMapActivity activity;

    HallMapLocationListener(HallMapActivity activity)
    {
        this.activity = activity;
    }

    //取消或者停止定位
    public void onLocationChanged(Location location)
    {
        // Updates are removed on the first callback, so only one fix is ever handled per start of
        // locating.
        LocationManager.getInstance().removeUpdates(activity.locationListener);
        // The position comes from the map's location overlay, not from the location argument.
        activity.myPoint = activity.locationOverlay.getMyLocation();
        if ((activity.progressDialog != null) && (activity.progressDialog.isShowing()))
            activity.progressDialog.dismiss();
        // With a user point but no hall point, only the dialog is closed and nothing opens.
        if (activity.myPoint == null)
            activity.uiHandler.sendEmptyMessage(2);
        else if (activity.showPoint != null)
        {
            // GeoPoint stores micro-degrees, so dividing by one million gives degrees, e.g.
            // 31230000 becomes 31.23.
            double beginLat = (double)activity.myPoint.getLatitudeE6() / 1.0E+06D;
            double beginLng = (double)activity.myPoint .getLongitudeE6() / 1.0E+06D;
            double endLat = (double)activity.showPoint.getLatitudeE6() / 1.0E+06D;
            double endLng = (double)activity.showPoint.getLongitudeE6() / 1.0E+06D;
            Uri gmmIntentUri = Uri.parse("http://ditu.google.cn/maps?f=d&source=s_d" + "&saddr=" + beginLat + "," + beginLng + "&daddr=" + endLat + "," + endLng + "&hl=zh");
            Intent mapIntent = new Intent("android.intent.action.VIEW", gmmIntentUri);
            mapIntent.addFlags(0);
            // Setting the class name sends the intent only to the Google Maps app, so the catch
            // below runs when it is not installed.
            mapIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
            try
            {
                activity.startActivity(mapIntent);
            }
            catch (ActivityNotFoundException exception)
            {
                // The fallback route uses only start and end coordinates and is opened with no
                // fixed app if the user confirms.
                String appleUriString = "http://maps.google.com/maps?saddr=" + beginLat + "," + beginLng + "&daddr=" + endLat + "," + endLng;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.app_prompt);
                builder.setMessage(R.string.google_map);
                builder.setPositiveButton(R.string.dialog_confirm, new MapRouteConfirmListener(this, appleUriString));
                builder.setNegativeButton(R.string.dialog_cancel, new MapRouteCancelListener(this));
                AlertDialog mapRouteDialog = builder.create();
                // Touching outside does not close the dialog, so the user must pick one of the two
                // buttons.
                mapRouteDialog.setCanceledOnTouchOutside(false);
                mapRouteDialog.show();
            }
        }
    }

}
