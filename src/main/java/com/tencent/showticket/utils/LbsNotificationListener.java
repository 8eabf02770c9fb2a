/*
 * Tracks one position request at a time for LBSManager, whose fields it reads and writes directly.
 * A nonzero location notification sends a position request tagged with the manager's running state
 * counter and records that tag in retryCount. Only the reply whose tag equals retryCount is used:
 * it becomes a GPSInfo, the locating flags are updated and listeners are notified. A null
 * position, a refused request or any error reply calls resetState instead.
 */
package com.tencent.showticket.utils;

import android.text.TextUtils;

import com.tencent.elife.utils.L;
import com.tencent.lbsapi.QLBSNotification;
import com.tencent.lbsapi.model.QLBSPoiInfoBatch;
import com.tencent.lbsapi.model.QLBSPosition;
import com.tencent.showticket.bean.GPSInfo;

class LbsNotificationListener implements QLBSNotification {

    final LBSManager manager;

    LbsNotificationListener(LBSManager manager) {
        this.manager = manager;
    }

    @Override
    public void onLocationNotification(int bossCode) {
        // A zero code only resets the manager and sends no request; any other value starts a new
        // position request.
        if (0 == bossCode) {
            manager.resetState();
            L.E("LBSManager",
                    "onLocationNotification result 0");
        } else {
            manager.locating = true;
            // The current state value is both the request tag and the value retryCount keeps for
            // matching the reply; state is bumped afterwards so the next request gets a new tag.
            // Example: state 4 sends tag 4 and leaves retryCount 4, state 5.
            manager.retryCount = manager.state;
            boolean ret = false;
            if (manager.lbsService != null) {
                ret = manager.lbsService.requestGetCurrentPosition(
                        manager.state, "YOUR_LBS_APP_ID", 0);
            }

            manager.state += 1;
            // When lbsService is null or refuses the request, ret stays false and the cycle is
            // reset, so locating does not stay set.
            if (false == ret) {
                L.E("LBSManager",
                        "requestGetCurrentPosition retun false");
                manager.resetState();
            }
        }
    }

    @Override
    public void onResponseGetPosition(int state,
                                      QLBSPosition position) {
        // Replies whose tag differs from the latest request, such as tag 3 after tag 4 was sent,
        // are dropped without changing any state.
        if (manager.retryCount == state) {
            if (null != position) {
                String city = position.getCity();
                String province = position.getProvince();
                String street = position.getTown();
                String district = position.getDistrict();
                String street_num = position.getRoad();
                if (TextUtils.isEmpty(province)) {
                    province = "";
                }

                StringBuffer sb = new StringBuffer();
                // The address joins city, district, town and road in that order, with no
                // separators.
                sb.append(city).append(district).append(street).append(street_num);
                manager.gpsInfo = new GPSInfo(manager.stripProvinceSuffix(province),
                        manager.stripCitySuffix(city), sb.toString(), district, System.currentTimeMillis(),
                        position.getGps().getLat(), position.getGps().getLon());

                // The flags are set before notifyLocated, so code run by the notification already
                // sees the location as ready.
                manager.locating = false;
                manager.locationReady = true;

                manager.notifyLocated(manager.appContext);

            } else {
                manager.resetState();
            }
        }
    }

    @Override
    public void onResponseGetNearPoiList(int state, QLBSPoiInfoBatch poiInfoBatch) {
    }

    @Override
    public void onResponseSearchNearPoiList(int state, QLBSPoiInfoBatch poiInfoBatch) {
    }

    @Override
    public void onResponseError(int state, int errorCode, String errorMsg) {
        L.E("LBSManager",
                "onResponseError, " + errorCode + "  "
                        + errorMsg);
        // Any error reply resets the cycle, whatever its tag.
        manager.resetState();
    }
}
