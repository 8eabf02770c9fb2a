/*
 * Zoom-out button handler: zooms out one level and restarts a 3-second delayed message 1 on the
 * map's zoom handler.
 */
package com.tencent.mapapi.tiles;

import android.view.View;

class ZoomOutListener implements View.OnClickListener {
    final MapView mapView;

    ZoomOutListener(MapView mapView) {
        this.mapView = mapView;
    }

    public void onClick(View view) {
        if (mapView.zoomHandler != null && mapView.mapController != null) {
            // Removing the pending message first means repeated clicks push the delay back.
            mapView.zoomHandler.removeMessages(1);
            mapView.lastZoomTime = System.currentTimeMillis();
            mapView.zoomHandler.sendEmptyMessageDelayed(1, 3000L);
            mapView.mapController.zoomOut();
        }
    }
}
