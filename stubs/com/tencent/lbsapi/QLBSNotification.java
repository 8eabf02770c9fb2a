package com.tencent.lbsapi;

import com.tencent.lbsapi.model.QLBSPoiInfoBatch;
import com.tencent.lbsapi.model.QLBSPosition;

/**
 * Stand-in for the LBS location service's callback interface (not the real SDK), with the
 * callbacks the app implements.
 */
public interface QLBSNotification {
    /** code 0: no fix within the timeout; any other code: a fix was obtained. */
    void onLocationNotification(int code);

    void onResponseGetPosition(int requestId, QLBSPosition position);

    void onResponseGetNearPoiList(int requestId, QLBSPoiInfoBatch batch);

    void onResponseSearchNearPoiList(int requestId, QLBSPoiInfoBatch batch);

    void onResponseError(int requestId, int errorCode, String errorMsg);
}
