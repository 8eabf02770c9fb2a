/*
 * Search callback for the map SDK. Of its callbacks, only reverse geocoding has code: it turns the
 * hall point that HallMapHandler sends for lookup into an address shown on the page. The route,
 * place, geocoding, bus line and trip callbacks have empty bodies.
 */
package com.tencent.showticket.activity;

import android.view.View;
import com.tencent.mapapi.service.QSearch;
import com.tencent.mapapi.service.poi.QGeocoderInfo;
import com.tencent.mapapi.service.poi.QPlaceMark;
import com.tencent.mapapi.service.poi.QPoiResult;
import com.tencent.mapapi.service.route.QBusLineInfo;
import com.tencent.mapapi.service.route.QRouteSearchResult;
import com.tencent.showticket.R;

import java.util.List;

/**
* QSearch 地址解析监听器
*/
class HallMapSearchListener implements QSearch.QSearchListener
{
    final HallMapActivity activity;

    HallMapSearchListener(HallMapActivity activity)
    {
        this.activity = activity;
    }

    //获取反编码结果，成功时显示场馆地址
    public void onGetReverseGeocoder(int errorCode, QPlaceMark placeMark)
    {
        // Error code 0 is success. On any other code the address label keeps its earlier
        // visibility and text.
        if (errorCode == 0)
        {
            StringBuffer addressBuf = new StringBuffer().append(placeMark.address);
            activity.addressText.setVisibility(View.VISIBLE);
            // The text is the hall-address label string followed by the address returned for the
            // point.
            activity.addressText.setText(activity.context.getString(R.string.hall_address) + addressBuf.toString());
        }
    }

    //获取路线查询结果
    public void onGetRouteSearchResult(int errorCode, QRouteSearchResult result)
    {
    }

    //获取poi搜索结果
    public void onGetPoiSearch(int errorCode, QPoiResult result)
    {
    }
    
    //获取地址解析结果
    public void onGetGeocoder(int errorCode, QGeocoderInfo info)
    {
    }
    
    //获取公交路线查询结果
    public void onGetBusLineSearch(int errorCode, QBusLineInfo info)
    {
    }
    
    //获取自助出行规划结果
    public void onGetSmartTrips(int errorCode, List trips)
    {
    }
}
