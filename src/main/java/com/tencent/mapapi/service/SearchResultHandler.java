/*
 * Turns the finished responses of the map search requests into result objects and hands them to
 * the listener held by the owning QSearch. onTaskFinished picks a handler from the request key.
 * Each handler checks the transport flag, decodes the bytes with the given charset (inflating them
 * first for POI, route and bus-line responses) and parses the JSON. It then calls the matching
 * listener method with status 0 and the result, status 1 when the request itself failed, or status
 * 2 with null when parsing fails. Route responses are split further into choice lists, bus plans
 * and drive routes by their parse methods, and each of those reports to the listener itself.
 */
package com.tencent.mapapi.service;

import com.tencent.mapapi.common.CoordConverter;
import com.tencent.mapapi.common.HttpSearchTask.HttpTaskListener;
import com.tencent.mapapi.common.MapApiUtil;
import com.tencent.mapapi.service.poi.QCityInfo;
import com.tencent.mapapi.service.poi.QGeocoderInfo;
import com.tencent.mapapi.service.poi.QPlaceMark;
import com.tencent.mapapi.service.poi.QPoiInfo;
import com.tencent.mapapi.service.poi.QPoiResult;
import com.tencent.mapapi.service.route.QBusLineInfo;
import com.tencent.mapapi.service.route.QBusRouteInfo;
import com.tencent.mapapi.service.route.QBusRoutePlan;
import com.tencent.mapapi.service.route.QBusRouteSegment;
import com.tencent.mapapi.service.route.QDriveRouteInfo;
import com.tencent.mapapi.service.route.QDriveRouteSegment;
import com.tencent.mapapi.service.route.QPlaceInfo;
import com.tencent.mapapi.service.route.QRouteQueryResultChoice;
import com.tencent.mapapi.service.route.QRouteSearchResult;
import com.tencent.mapapi.service.route.QTaxiInfo;
import com.tencent.mapapi.tiles.GeoPoint;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜索结果处理类
 *
 */
class SearchResultHandler implements HttpTaskListener {

    /**
     * Owning search object; every handler reaches the callback target through search.listener, so
     * that listener must be set before any request finishes.
     */
    final QSearch search;
    
    SearchResultHandler(QSearch search) {
        this.search = search;
    }
    
    /**
     * 搜索结束监听类 处理实际的搜索逻辑
     */
    @Override
    public void onTaskFinished(int uniqueKey, boolean isResultOK, byte[] data, String charSet) {
        // Each request key goes to one handler, and two pairs of keys share a handler. A key with
        // no case here is dropped without any listener call.
        switch (uniqueKey) {
        case 5:
            handleSmartTrips(isResultOK, data, charSet);
            break;
        case 6:
        case 11:
            handlePoiSearch(isResultOK, data, charSet);
            break;
        case 15:
        case 44:
            handleRouteSearch(isResultOK, data, charSet);
            break;
        case 16:
            handleBusLineSearch(isResultOK, data, charSet);
            break;
        case 32: 
            handleReverseGeocoder(isResultOK, data, charSet);
            break;
        case 45:
            handleGeocoder(isResultOK, data, charSet);
            break;
        }
    }

    /**
     * 处理联想词
     *
     * @param isResultOK 结果是否成功
     * @param data      返回的数据
     * @param charSet   编码类型
     */
    private void handleSmartTrips(boolean isResultOK, byte[] data, String charSet) {
        // Status 1 means the transfer itself failed; the data is not looked at in that case.
        if (isResultOK == false) {
            this.search.listener.onGetSmartTrips(1, null);
        }
        else {
            try {
                // Empty or missing data is turned into an exception so that the single catch below
                // reports it as status 2.
                if (data == null || data.length == 0) {
                    throw new Exception("data error");
                }
                // This response is not compressed, so the bytes are decoded straight into a string
                // with the charset given by the caller.
                String strRet = new String(data, charSet);
                JSONObject root = new JSONObject(strRet);
                JSONObject info = root.getJSONObject("info");
                int error = info.getInt("error");
                int type = info.getInt("type");
                // The response must report no error and echo type 5; any other combination is
                // treated as bad data.
                if (error != 0 || type != 5) {
                    throw new Exception("data error");
                }
                JSONArray detail = root.getJSONArray("detail");
                int nSmartTips = detail.length();
                ArrayList<String> strList = new ArrayList<String>(); 
                // One string per entry in detail, kept in server order. If any entry lacks "name",
                // getString throws and the whole list is dropped in favour of status 2.
                for (int i = 0; i < nSmartTips; i++) {
                    JSONObject curSmartTrips = detail.getJSONObject(i);
                    String strName = curSmartTrips.getString("name");
                    strList.add(strName);
                }
                this.search.listener.onGetSmartTrips(0, strList);
            }
            catch(Exception e) {
                // Any parse or decode failure, including an unsupported charset name, becomes
                // status 2 with a null list.
                this.search.listener.onGetSmartTrips(2, null);
            }
        }
    }
    
    /**
     * 处理poi搜索
     *
     * @param isResultOK 结果是否成功
     * @param data      返回的数据
     * @param charSet   编码类型
     */
    private void handlePoiSearch(boolean isResultOK, byte[] data, String charSet) { 
        // Status 1 means the transfer failed; no parsing is attempted.
        if (isResultOK == false) {
            this.search.listener.onGetPoiSearch(1, null);
        } else {
            try {
                if (data == null || data.length == 0) {
                    throw new Exception("data error");
                }
                // POI responses arrive compressed and must be inflated before decoding; a null or
                // empty inflate result is reported as status 2 like any other bad data.
                byte[] inflatedData = MapApiUtil.inflate(data);
                if (inflatedData == null || inflatedData.length == 0) {
                    throw new Exception("data error");
                }
                String strRet = new String(inflatedData, charSet);
                JSONObject root = new JSONObject(strRet);
                JSONObject info = root.getJSONObject("info");
                int nRetType = info.getInt("type");
                int error = info.getInt("error");
                if (error != 0) {
                    throw new Exception("data error");
                }
                // Types 6 and 11 share one layout: a result list that may hold bus lines followed
                // by ordinary places.
                if (nRetType == 6 || nRetType == 11) {
                    int totalPois = info.getInt("total");
                    QPoiResult result = new QPoiResult();
                    QPoiResult.QPoiData poiData = new QPoiResult.QPoiData();
                    result.poiResult = poiData;
                    // The response type is mapped onto poiResultType: 6 gives 0, 11 gives 1. The
                    // other branches set 2 for a single area or city and 3 for a city list.
                    if (nRetType == 6) {
                        result.poiResultType = 0;
                    }
                    else {
                        result.poiResultType = 1;
                    }
                    poiData.totalPoiNum = totalPois;
                    ArrayList<QPoiInfo> poiArray = new ArrayList<QPoiInfo>();
                    poiData.poiList = poiArray;
                    JSONObject poiCollections = root.getJSONObject("detail");
                    // The "lines" array is optional; when it is present, its bus lines are added
                    // to the list ahead of the ordinary places.
                    JSONArray busRouteInfo = poiCollections.optJSONArray("lines");
                    if (busRouteInfo != null && busRouteInfo.length() > 0) {
                        int nBusNums = busRouteInfo.length();
                        for (int i = 0; i < nBusNums; i++) {
                            JSONObject busRouteItem = busRouteInfo.getJSONObject(i);
                            QPoiInfo poiItem = new QPoiInfo();
                            poiItem.poiType = busRouteItem.getInt("poitype");
                            poiItem.uid = busRouteItem.getString("uid");
                            poiItem.name = busRouteItem.getString("name");
                            String fromStation = busRouteItem.getString("from");
                            String toStation = busRouteItem.getString("to");
                            // A bus line has no street address, so its end stations are joined
                            // instead; from "A" and to "B" give the address "A - B".
                            poiItem.address = fromStation + " - " + toStation;
                            // The coordinates come as strings, are parsed as floats and truncated
                            // toward zero ("123.9" becomes 123). Each is then passed through
                            // CoordConverter's radian step and back to degrees, scaled by 1e6 and
                            // cut to an int for GeoPoint.
                            int pointX = (int)Float.parseFloat(busRouteItem.getString("pointx"));
                            int pointY = (int)Float.parseFloat(busRouteItem.getString("pointy"));
                            int latE6 = (int)(CoordConverter.toLatDeg(CoordConverter.toLatRad(pointY)) * 1e6);
                            int lonE6 = (int)(CoordConverter.toLonDeg(CoordConverter.toLonRad(pointX)) * 1e6);
                            poiItem.point = new GeoPoint(latE6,lonE6);
                            poiArray.add(poiItem);
                        }
                    }
                    // Unlike "lines", the "pois" array is required: getJSONArray throws when it is
                    // absent, and the whole search then reports status 2.
                    JSONArray poiArr = poiCollections.getJSONArray("pois");
                    if (poiArr != null && poiArr.length() > 0) {
                        int nPois = poiArr.length();
                        for (int i = 0; i < nPois; i++) {
                            QPoiInfo poiItem = new QPoiInfo();
                            JSONObject curPoi = poiArr.getJSONObject(i);
                            poiItem.poiType = curPoi.getInt("poitype");
                            poiItem.uid = curPoi.getString("uid");
                            poiItem.name = curPoi.getString("name");
                            poiItem.address = curPoi.getString("addr");
                            poiItem.phone = curPoi.getString("phone");
                            poiItem.pInfo = curPoi.getString("pinfo");
                            int pointX = (int)Float.parseFloat(curPoi.getString("pointx"));
                            int pointY = (int)Float.parseFloat(curPoi.getString("pointy"));
                            int latE6 = (int)(CoordConverter.toLatDeg(CoordConverter.toLatRad(pointY)) * 1e6);
                            int lonE6 = (int)(CoordConverter.toLonDeg(CoordConverter.toLonRad(pointX)) * 1e6);
                            poiItem.point = new GeoPoint(latE6,lonE6);
                            poiArray.add(poiItem);
                        }                      
                    }
                    // totalPoiNum comes from info.total, so it can be larger than the number of
                    // items parsed into poiList.
                    this.search.listener.onGetPoiSearch(0, result);
                }
                else if (nRetType == 9) {
                    // Type 9 yields one place, not a list: result.poiResult holds a single
                    // QPoiInfo marked with poiType 4.
                    QPoiResult result = new QPoiResult();
                    result.poiResultType = 2;
                    QPoiInfo poiInfo = new QPoiInfo();
                    poiInfo.poiType = 4;
                    result.poiResult = poiInfo;
                    JSONObject cityDetail = root.getJSONObject("detail");
                    //解析区域 默认为区域优先
                    JSONObject areaInfo = cityDetail.optJSONObject("area");
                    // An "area" object takes precedence; the city is read only when no area is
                    // present.
                    if (areaInfo != null) {
                        poiInfo.name = areaInfo.getString("cname");
                        int pointX = (int)Float.parseFloat(areaInfo.getString("pointx"));
                        int pointY = (int)Float.parseFloat(areaInfo.getString("pointy"));
                        int latE6 = (int)(CoordConverter.toLatDeg(CoordConverter.toLatRad(pointY)) * 1e6);
                        int lonE6 = (int)(CoordConverter.toLonDeg(CoordConverter.toLonRad(pointX)) * 1e6);               
                        poiInfo.point = new GeoPoint(latE6,lonE6);
                    }
                    else {
                        //解析城市
                        JSONObject cityInfo = cityDetail.getJSONObject("city");
                        // getJSONObject above already throws when "city" is absent, so a response
                        // with neither area nor city ends in status 2.
                        if (cityInfo != null) {
                            poiInfo.name = cityInfo.getString("cname");
                            int pointX = (int)Float.parseFloat(cityInfo.getString("pointx"));
                            int pointY = (int)Float.parseFloat(cityInfo.getString("pointy"));
                            int latE6 = (int)(CoordConverter.toLatDeg(CoordConverter.toLatRad(pointY)) * 1e6);
                            int lonE6 = (int)(CoordConverter.toLonDeg(CoordConverter.toLonRad(pointX)) * 1e6);  
                            poiInfo.point = new GeoPoint(latE6,lonE6);
                        }
                    }
                    this.search.listener.onGetPoiSearch(0, result);
                }
                else if (nRetType == 8) {
                    // Type 8 yields a flat list of cities, each tagged with its province, and
                    // poiResult then holds that ArrayList.
                    QPoiResult result = new QPoiResult();
                    ArrayList<QCityInfo> cityInfoArray = new ArrayList<QCityInfo>();
                    result.poiResultType = 3;
                    result.poiResult = cityInfoArray;
                    JSONObject poiCollections = root.getJSONObject("detail");
                    JSONArray poiArr = poiCollections.getJSONArray("result");
                    int nProvince = poiArr.length();
                    for(int i = 0; i < nProvince; i++) {
                        JSONObject curPOI = poiArr.getJSONObject(i);
                        String strProvinceName = curPOI.getString("cname");
                        JSONArray citiesArr = curPOI.getJSONArray("cities");
                        int nCities = citiesArr.length();
                        // A province with an empty cities array becomes one entry that uses the
                        // province's own cname and cnum. For example, province D with no cities
                        // gives (D, D), while province A with cities B and C gives (A, B) and (A,
                        // C).
                        if (nCities == 0) {
                            QCityInfo cityInfo = new QCityInfo();
                            cityInfo.provinceName = strProvinceName;
                            cityInfo.cityName = curPOI.getString("cname");
                            cityInfo.poiNum = curPOI.getInt("cnum");
                            cityInfoArray.add(cityInfo);
                        }
                        else {
                            for(int j = 0; j < nCities; j++) {
                                JSONObject curCityInfo = citiesArr.getJSONObject(j);
                                QCityInfo cityInfo = new QCityInfo();
                                cityInfo.provinceName = strProvinceName;
                                cityInfo.cityName = curCityInfo.getString("cname");
                                cityInfo.poiNum = curCityInfo.getInt("cnum");
                                cityInfoArray.add(cityInfo);
                            }
                        }
                    }
                    this.search.listener.onGetPoiSearch(0, result);
                }
                else {
                    // A valid response of any other type has no parser here and is reported as
                    // status 2.
                    this.search.listener.onGetPoiSearch(2, null);
                }
            } catch (Exception e) {
                // Missing keys, non-numeric coordinates, inflate or charset failures all end here
                // as status 2.
                this.search.listener.onGetPoiSearch(2, null);
            }
        }
    }

    /**
     * 处理路径搜索
     *
     * @param isResultOK 结果是否成功
     * @param data      返回的数据
     * @param charSet   编码类型
     */
    private void handleRouteSearch(boolean isResultOK, byte[] data, String charSet) {
        // Status 1 means the transfer failed; no parsing is attempted.
        if (isResultOK == false) {
            this.search.listener.onGetRouteSearchResult(1, null);
        } 
        else {
            try {
                if (data == null || data.length == 0) {
                    throw new Exception("data error");
                }
                // Route responses are compressed like POI responses and must be inflated first.
                byte[] inflatedData = MapApiUtil.inflate(data);
                if (inflatedData == null || inflatedData.length == 0) {
                    throw new Exception("data error");
                }
                String strRet = new String(inflatedData, charSet);
                JSONObject root = new JSONObject(strRet);
                JSONObject info = root.getJSONObject("info");
                int nRetType = info.getInt("type");
                int error = info.getInt("error");
                if (error != 0) {
                    throw new Exception("data error");
                }
                // One result object is filled here and then completed by whichever parse method
                // the response type selects.
                QRouteSearchResult result = new QRouteSearchResult();
                // Taxi data is optional and is parsed before the type is looked at, so it is
                // attached whatever kind of route follows. A malformed taxi block still aborts the
                // whole search with status 2.
                if (info.has("taxi")) {
                    JSONObject taxInfo = info.getJSONObject("taxi");
                    QTaxiInfo taxi = new QTaxiInfo();
                    result.taxiInfo = taxi;
                    taxi.distance = taxInfo.getInt("dist");
                    JSONArray feeArray = taxInfo.getJSONArray("fees");
                    int nFeeNums = feeArray.length();
                    for (int i = 0; i < nFeeNums; i++) {
                        JSONObject curPriceItem = feeArray.getJSONObject(i);
                        String strName = curPriceItem.getString("name");
                        int totalFee = curPriceItem.getInt("fee");
                        int startFee = curPriceItem.getInt("start_fee");
                        String strTime = curPriceItem.getString("time");
                        int unitFee = curPriceItem.getInt("unit_fee");
                        // Fee entries are matched by their exact name labels; an entry with
                        // another name is read but ignored. If a label repeats, the later entry
                        // overwrites the earlier values.
                        if (strName.equals("白天")) {
                            taxi.dayTotalFee = totalFee;
                            taxi.dayStartFee = startFee;
                            taxi.dayFeePerKM = unitFee;
                            taxi.dayTime = strTime;
                        }
                        else if (strName.equals("夜晚")) {
                            taxi.nightTotalFee = totalFee;
                            taxi.nightStartFee = startFee;
                            taxi.nightFeePerKM = unitFee;
                            taxi.nightTime = strTime;
                        }
                    }                 
                }
                // Each parse method calls the listener itself with status 0 or 2, so no callback
                // follows this switch. Types 14 and 21 both return start and destination choices
                // and differ only in the routeSearchResultType they set.
                switch (nRetType) {
                case 14: //返回选择提示
                    result.routeSearchResultType = 0;
                    parseRouteChoice(root, result);
                    break;
                case 21: //返回选择提示
                    result.routeSearchResultType = 2;
                    parseRouteChoice(root, result);
                    break;
                case 15: //公交结果
                    result.routeSearchResultType = 1;
                    parseBusRoutePlan(root, result);
                    break;
                case 44: //驾车路线
                    result.routeSearchResultType = 3;
                    parseDriveRoute(root, result);
                    break;
                // An unknown type is still an error, even though the taxi data may already have
                // been parsed.
                default:
                    this.search.listener.onGetRouteSearchResult(2, null);
                    break;
                }
            }
            catch(Exception e) {
                this.search.listener.onGetRouteSearchResult(2, null);
            }
        }
    }

    /**
     * 解析公交路径规划
     * 
     * @param rootObj 根JSON对象
     * @param routeSearchResult 搜索结果对象
     */
    private void parseBusRoutePlan(JSONObject rootObj,
            QRouteSearchResult routeSearchResult) {
        // Failures here are caught locally and reported as status 2, so they never reach the catch
        // in handleRouteSearch and cannot produce a second callback.
        try {
            QBusRoutePlan busRoutePlan = new QBusRoutePlan();
            routeSearchResult.routeSearchResult = busRoutePlan;
            ArrayList<QBusRouteInfo> busRouteArray = new ArrayList<QBusRouteInfo>();
            busRoutePlan.routeList = busRouteArray;
            
            // start and dest are optional; when one is present, its pointx and pointy are
            // required, and MapApiUtil.toGeoPoint takes longitude first, then latitude.
            JSONObject info = rootObj.getJSONObject("info");
            JSONObject startObj = info.optJSONObject("start");
            if (startObj != null) {
                QPlaceMark startPlaceMark = new QPlaceMark();
                busRoutePlan.start = startPlaceMark;
                startPlaceMark.name = startObj.optString("query");
                String strLon = startObj.getString("pointx");
                String strLat = startObj.getString("pointy");
                startPlaceMark.point = MapApiUtil.toGeoPoint(strLon, strLat);
            }
            
            JSONObject destObj = info.optJSONObject("dest");
            if (destObj != null) {
                QPlaceMark endPlaceMark = new QPlaceMark();
                busRoutePlan.end = endPlaceMark;
                endPlaceMark.name = destObj.optString("query");
                String strLon = destObj.getString("pointx");
                String strLat = destObj.getString("pointy");
                endPlaceMark.point = MapApiUtil.toGeoPoint(strLon, strLat);
            }
            
            // Each element of detail is one alternative plan, and each becomes one QBusRouteInfo
            // in routeList in server order.
            JSONArray detail = rootObj.optJSONArray("detail");
            int nDetailLen = detail.length();
            for (int i = 0; i < nDetailLen; i++) {
                JSONObject busRouteItem = detail.getJSONObject(i);
                JSONArray nodeIntervals = busRouteItem.getJSONArray("intervals");
                JSONArray nodeTranss = busRouteItem.getJSONArray("trans");
                int nNodeLen = nodeIntervals.length();
                QBusRouteInfo busRouteInfo = new QBusRouteInfo();
                busRouteInfo.time = 0;
                busRouteInfo.routeType = busRouteItem.getInt("type");
                ArrayList<GeoPoint> busRouteNodeArray = new ArrayList<GeoPoint>();
                busRouteInfo.routeNodeList = busRouteNodeArray;
                ArrayList<QBusRouteSegment> busRouteSegmentArray = new ArrayList<QBusRouteSegment>();
                busRouteInfo.routeSegmentList = busRouteSegmentArray;
                // Interval j is the bus ride between transfer nodes j and j+1, so "trans" must
                // hold one entry more than "intervals". With 2 intervals, 3 trans entries are read
                // and the segments come out as walk0, bus0, walk1, bus1, walk2, with each walk
                // left out when its distance is not positive.
                for(int j = 0; j < nNodeLen; j++) {
                    JSONObject node1Obj = nodeTranss.getJSONObject(j);
                    JSONObject node2Obj = nodeTranss.getJSONObject(j + 1);
                    // Each interval is itself an array, and only its first element is used.
                    JSONObject nodeIntervalObj = nodeIntervals.getJSONArray(j).getJSONObject(0);
                    JSONObject curTransWlak = node1Obj.getJSONObject("walk");
                    int nWalkDistance = curTransWlak.getInt("distance");
                    // A walk before boarding is only added when its distance is greater than zero;
                    // its time and distance then count toward the plan totals.
                    if (nWalkDistance > 0) {
                        QBusRouteSegment walkSegemt = new QBusRouteSegment();
                        walkSegemt.busRouteSegmentType = 0;
                        walkSegemt.walkDirectionType = curTransWlak.optInt("direction");
                        walkSegemt.distance = curTransWlak.optInt("distance");
                        // For the leading walk, "time" and "segment" are required (getInt and
                        // getString throw). The trailing walk below uses optInt and optString,
                        // which fall back to 0 and an empty string.
                        walkSegemt.time = curTransWlak.getInt("time");
                        String strSegment = curTransWlak.getString("segment");
                        // parsePoints appends to the one node list shared by all segments of this
                        // plan, so the points form a single path in segment order.
                        MapApiUtil.parsePoints(strSegment, busRouteNodeArray);
                        busRouteSegmentArray.add(walkSegemt);
                        busRouteInfo.time += walkSegemt.time;
                        busRouteInfo.distance += walkSegemt.distance;
                    }
                    QBusRouteSegment busRouteSegemt = new QBusRouteSegment();
                    busRouteSegemt.distance = nodeIntervalObj.getInt("distance");
                    busRouteSegemt.name = nodeIntervalObj.getString("name");
                    busRouteSegemt.stationNum = nodeIntervalObj.getInt("station_num");
                    busRouteSegemt.time = nodeIntervalObj.getInt("time");
                    busRouteSegemt.busRouteSegmentType = nodeIntervalObj.getInt("type");
                    // The boarding stop comes from the node where this ride starts, and the
                    // alighting stop from the next node.
                    JSONObject getonObj = node1Obj.getJSONObject("geton");
                    busRouteSegemt.whereGetOn = getonObj.getString("name");
                    getonObj = node2Obj.getJSONObject("getoff");
                    busRouteSegemt.whereGetOff = getonObj.getString("name");
                    busRouteInfo.time += busRouteSegemt.time;
                    busRouteInfo.distance += busRouteSegemt.distance;
                    String strSegment = nodeIntervalObj.getString("segment");
                    MapApiUtil.parsePoints(strSegment, busRouteNodeArray);
                    busRouteSegmentArray.add(busRouteSegemt);
                    // Only after the last ride is the final node's walk read, which is the leg
                    // from the last stop to the destination.
                    if (j == nNodeLen - 1) { //末尾一段步行线路
                        JSONObject lastWlak = node2Obj.getJSONObject("walk");
                        int nLastWalkDistance = lastWlak.optInt("distance");
                        if (nLastWalkDistance > 0) {
                            QBusRouteSegment walkSegemt = new QBusRouteSegment();
                            walkSegemt.busRouteSegmentType = 0;
                            walkSegemt.walkDirectionType = lastWlak.optInt("direction");
                            walkSegemt.distance = lastWlak.optInt("distance");
                            walkSegemt.time = lastWlak.optInt("time");
                            strSegment = lastWlak.optString("segment");
                            MapApiUtil.parsePoints(strSegment, busRouteNodeArray);
                            busRouteSegmentArray.add(walkSegemt);
                            busRouteInfo.time += walkSegemt.time;
                            busRouteInfo.distance += walkSegemt.distance;
                        }
                    }
                }
                busRouteArray.add(busRouteInfo);
            }
            // Status 0 is reported only after every plan has been parsed; one malformed plan
            // discards them all.
            this.search.listener.onGetRouteSearchResult(0, routeSearchResult);
        }
        catch(Exception e) {
            this.search.listener.onGetRouteSearchResult(2, null);
        }
    }

    /**
     * 解析驾车路径信息
     * 
     * @param rootObj 根JSON对象
     * @param routeSearchResult 搜索结果对象
     */
    private void parseDriveRoute(JSONObject rootObj,
            QRouteSearchResult routeSearchResult) {
        // Errors are reported here as status 2 and do not reach handleRouteSearch.
        try {
            QDriveRouteInfo drivRouteInfo = new QDriveRouteInfo();
            routeSearchResult.routeSearchResult = drivRouteInfo;
            // The root "distance" key must be present, since getInt throws without it, but the
            // value is replaced further down.
            drivRouteInfo.distance = rootObj.getInt("distance");
            JSONObject infoObj = rootObj.getJSONObject("info");
            drivRouteInfo.time = infoObj.getInt("time");
            JSONObject startObj = infoObj.optJSONObject("start");
            if (startObj != null) {
                QPlaceMark startPlaceMark = new QPlaceMark();
                drivRouteInfo.start = startPlaceMark;
                startPlaceMark.name = startObj.optString("query");
                String strLon = startObj.getString("pointx");
                String strLat = startObj.getString("pointy");
                startPlaceMark.point = MapApiUtil.toGeoPoint(strLon, strLat);
            }
            
            JSONObject destObj = infoObj.optJSONObject("dest");
            if (destObj != null) {
                QPlaceMark endPlaceMark = new QPlaceMark();
                drivRouteInfo.end = endPlaceMark;
                endPlaceMark.name = destObj.optString("query");
                String strLon = destObj.getString("pointx");
                String strLat = destObj.getString("pointy");
                endPlaceMark.point = MapApiUtil.toGeoPoint(strLon, strLat);
            }
            
            // The distance is rebuilt as the sum of the segments' roadLength. For example,
            // segments of 300 and 1200 give 1500.
            drivRouteInfo.distance = 0;
            ArrayList<GeoPoint> routeNodeArray = new ArrayList<GeoPoint>();
            drivRouteInfo.routeNodeList = routeNodeArray;
            String strNodeList = rootObj.getString("coors");
            // "coors" is a flat comma list of alternating x and y values; nNodes is half its
            // length, so a trailing unpaired value is ignored.
            String[] nodes = strNodeList.split(",");
            int nNodes = nodes.length/2;
            int nTmpLon = 0;
            int nTmpLat = 0; 
            for (int i = 0; i < nNodes; i++) {
                // Each value is parsed as a float and truncated toward zero before use.
                int nNodeLon = (int)Float.parseFloat(nodes[i*2]);
                int nNodeLat = (int)Float.parseFloat(nodes[i*2 + 1]);
                // The first pair is absolute, and each later pair is a delta scaled by 100 and
                // added to a running total. With "1000,2000,350,-250", the first node is (1000,
                // 2000); the second adds 350/100 = 3 and -250/100 = -2 (integer division
                // truncates), giving (1003, 1998).
                if (i == 0) {
                    nTmpLon = nNodeLon;
                    nTmpLat = nNodeLat;
                }
                else {
                    nTmpLon += nNodeLon/100;
                    nTmpLat += nNodeLat/100;
                }
                // The accumulated values go through the same CoordConverter radian-to-degree step
                // as POI points, then are scaled by 1e6 and truncated.
                int latE6 = (int)(CoordConverter.toLatDeg(CoordConverter.toLatRad(nTmpLat)) * 1e6);
                int lonE6 = (int)(CoordConverter.toLonDeg(CoordConverter.toLonRad(nTmpLon)) * 1e6);
                GeoPoint routeNode = new GeoPoint(latE6, lonE6);
                routeNodeArray.add(routeNode);
            }
            ArrayList<QDriveRouteSegment> driveRouteSegmentArray = new ArrayList<QDriveRouteSegment>();
            drivRouteInfo.routeSegmentList = driveRouteSegmentArray;
            // Every segment needs textInfo, coorStart, action, fee, roadLength, kp and parks; a
            // missing one aborts the whole route with status 2.
            JSONArray busRouteSegmentArray = rootObj.getJSONArray("segmentList");
            int nRouteSegmentLen = busRouteSegmentArray.length();
            for (int i = 0; i < nRouteSegmentLen; i++) {
                JSONObject curRouteSegmentItem = busRouteSegmentArray.getJSONObject(i);
                QDriveRouteSegment driveRouteSegmentItem = new QDriveRouteSegment();
                driveRouteSegmentItem.description = curRouteSegmentItem.getString("textInfo");
                driveRouteSegmentItem.coorStart = curRouteSegmentItem.getInt("coorStart");
                driveRouteSegmentItem.action = curRouteSegmentItem.getString("action");
                driveRouteSegmentItem.feeType = curRouteSegmentItem.getInt("fee");
                driveRouteSegmentItem.roadLength = curRouteSegmentItem.getInt("roadLength");
                drivRouteInfo.distance += driveRouteSegmentItem.roadLength;
                JSONArray kpArray = curRouteSegmentItem.getJSONArray("kp");
                int nKp = kpArray.length();
                ArrayList<QPlaceInfo> kpPlaceInfoArray = new ArrayList<QPlaceInfo>();
                driveRouteSegmentItem.keyPlaceList = kpPlaceInfoArray;
                for (int j = 0; j < nKp; j++) {
                    JSONObject curKpItem = kpArray.getJSONObject(j);
                    QPlaceInfo kePlaceInfo = new QPlaceInfo();
                    kePlaceInfo.name = curKpItem.getString("name");
                    String strLon = curKpItem.getString("pointx");
                    String strLat = curKpItem.getString("pointy");
                    kePlaceInfo.point = MapApiUtil.toGeoPoint(strLon, strLat);
                    kpPlaceInfoArray.add(kePlaceInfo);
                }
                // keyPlaceNum and parkingNum are running totals over all segments, added to
                // whatever value the new QDriveRouteInfo starts with.
                drivRouteInfo.keyPlaceNum += nKp;
                JSONArray parkArray = curRouteSegmentItem.getJSONArray("parks");
                int nParks = parkArray.length();
                ArrayList<QPlaceInfo> parkPlaceInfoArray = new ArrayList<QPlaceInfo>();
                driveRouteSegmentItem.parkingList = parkPlaceInfoArray;
                for (int j = 0; j < nParks; j++) {
                    JSONObject curParkItem = parkArray.getJSONObject(j);
                    QPlaceInfo kePlaceInfo = new QPlaceInfo();
                    kePlaceInfo.name = curParkItem.getString("name");
                    String strLon = curParkItem.getString("pointx");
                    String strLat = curParkItem.getString("pointy");
                    kePlaceInfo.point = MapApiUtil.toGeoPoint(strLon, strLat);
                    parkPlaceInfoArray.add(kePlaceInfo);
                }
                drivRouteInfo.parkingNum += nParks;
                driveRouteSegmentArray.add(driveRouteSegmentItem);
            }
            // Status 0 is reported only after every segment and point has been parsed.
            this.search.listener.onGetRouteSearchResult(0, routeSearchResult);
        }
        catch(Exception e) {
            this.search.listener.onGetRouteSearchResult(2, null);
        }
    }

    /**
     *  解析选择提示通用接口
     * 
     * @param rootJson 根JSON对象
     * @param searchResult 搜索结果对象
     */
    private void parseRouteChoice(JSONObject rootJson, QRouteSearchResult searchResult) {
        try {
            // Both the start and dest arrays must be present in detail, even when one of them is
            // empty.
            JSONObject detailObj = rootJson.getJSONObject("detail");
            JSONArray jsonArrayStart = detailObj.getJSONArray("start");
            JSONArray jsonArrayDest  = detailObj.getJSONArray("dest");
            QRouteQueryResultChoice choice = new QRouteQueryResultChoice();
            searchResult.routeSearchResult = choice;
            ArrayList<QPlaceInfo> startPlaceInfoArray = new ArrayList<QPlaceInfo>();
            // parsePlaceList appends into the list passed in; the list is attached to the choice
            // after it has been filled.
            parsePlaceList(jsonArrayStart, startPlaceInfoArray);
            choice.startList = startPlaceInfoArray;
            ArrayList<QPlaceInfo> destPlaceInfoArray = new ArrayList<QPlaceInfo>();
            parsePlaceList(jsonArrayDest, destPlaceInfoArray);
            choice.endList = destPlaceInfoArray;
            this.search.listener.onGetRouteSearchResult(0, searchResult);
        }
        catch(Exception e) {
            this.search.listener.onGetRouteSearchResult(2, null);
        }
    }

    /**
     * 解析地址列表
     * 
     * @param choiceArray         选择提示数组
     * @param choiceList          选择提示列表
     */
    private void parsePlaceList(JSONArray choiceArray, ArrayList<QPlaceInfo> choiceList) {
        // Any exception is passed on to the caller, which then reports status 2.
        try {
            // Each entry is either a city group (it has a "cities" array) or a single address, and
            // a response may mix both kinds.
            int jsonArrayLen = choiceArray.length();
            for (int i = 0; i < jsonArrayLen; i++) {
                JSONObject jsonObj = choiceArray.getJSONObject(i);
                JSONArray citiesObj = jsonObj.optJSONArray("cities");
                if (citiesObj != null) { //解析城市
                    int citiesLen = citiesObj.length();
                    String value = jsonObj.getString("cname");
                    // A group with an empty cities array gives one entry for the group itself;
                    // otherwise one entry is made per city, and the group name is not kept.
                    if (citiesLen == 0) {
                        QPlaceInfo cityInfo = new QPlaceInfo();
                        cityInfo.name = value;
                        // For city entries, the cnum value is stored in the address field, read as
                        // a string, and no point is set.
                        cityInfo.address = jsonObj.getString("cnum");
                        cityInfo.isCity = true;
                        choiceList.add(cityInfo);
                    }
                    else {
                        for (int j = 0; j < citiesLen; j++) {
                            JSONObject tpJsonObj = citiesObj.getJSONObject(j);
                            QPlaceInfo tpCityInfo = new QPlaceInfo();
                            tpCityInfo.name = tpJsonObj.getString("cname");
                            tpCityInfo.address = tpJsonObj.getString("cnum");
                            tpCityInfo.isCity = true;
                            choiceList.add(tpCityInfo);                   
                        }
                    }
                }
                else { //解析地址
                    // An address entry needs name, addr, pointx and pointy; the x string is passed
                    // to toGeoPoint as longitude, the y string as latitude.
                    QPlaceInfo placeInfo = new QPlaceInfo();
                    placeInfo.name = jsonObj.getString("name");
                    placeInfo.address = jsonObj.getString("addr");
                    placeInfo.isCity = false;
                    String pointX = jsonObj.getString("pointx");
                    String pointY = jsonObj.getString("pointy");
                    placeInfo.point = MapApiUtil.toGeoPoint(pointX, pointY);
                    choiceList.add(placeInfo);
                }
            }
        }
        catch(Exception e) {
            // Wrapping in an unchecked exception keeps this method free of a throws clause while
            // the failure still unwinds to parseRouteChoice.
            throw new RuntimeException(e);
        }
    }

    /**
     * 处理公交线路查询
     *
     * @param isResultOK 结果是否成功
     * @param data      返回的数据
     * @param charSet   编码类型
     */
    private void handleBusLineSearch(boolean isResultOK, byte[] data, String charSet) {
        // Status 1 means the transfer failed; no parsing is attempted.
        if (isResultOK == false) {
            this.search.listener.onGetBusLineSearch(1, null);
        }
        else {
            try {
                if (data == null || data.length == 0) {
                    throw new Exception("data error");
                }
                byte[] inflatedData = MapApiUtil.inflate(data);
                if (inflatedData == null || inflatedData.length == 0) {
                    throw new Exception("data error");
                }
                String strRet = new String(inflatedData, charSet);
                JSONObject root = new JSONObject(strRet);
                JSONObject info = root.getJSONObject("info");
                int nRetType = info.getInt("type");
                int error = info.getInt("error");
                // Only an error-free response of type 18 is accepted.
                if (error != 0 || nRetType != 18) {
                    throw new Exception("data error");
                }
                JSONObject detail = root.getJSONObject("detail");
                JSONObject poiObj = detail.getJSONObject("poi");
                QBusLineInfo busLineInfo = new QBusLineInfo();
                busLineInfo.uid = poiObj.getString("uid");
                // The reverse uid is kept as given so the caller can request the same line in the
                // other direction.
                busLineInfo.reverseUid = poiObj.getString("reverse");
                busLineInfo.name = poiObj.getString("name");
                busLineInfo.startStation = poiObj.getString("from");
                busLineInfo.endStation = poiObj.getString("to");
                busLineInfo.startTime = poiObj.getString("stime");
                busLineInfo.endTime = poiObj.getString("etime");
                busLineInfo.distance = poiObj.getInt("dist");
                busLineInfo.price = poiObj.getInt("price");
                ArrayList<GeoPoint> busNodeArray = new ArrayList<GeoPoint>();
                busLineInfo.busNodeList = busNodeArray;
                // The path points are optional; when present, they are appended to busNodeList by
                // MapApiUtil.parsePoints.
                String strNodes = poiObj.optString("points");
                if (strNodes != null) {
                    MapApiUtil.parsePoints(strNodes, busNodeArray);
                }
                // The stations array is required; each stop needs uid, name, pointx and pointy, in
                // server order.
                JSONArray busStopArray = poiObj.getJSONArray("stations");
                int nBusStop = busStopArray.length();
                ArrayList<QBusLineInfo.QBusStopInfo> busStopInfoArray = new ArrayList<QBusLineInfo.QBusStopInfo>();
                busLineInfo.stopList = busStopInfoArray;
                for (int i = 0; i < nBusStop; i++) {
                    JSONObject curStopItem = busStopArray.getJSONObject(i);
                    QBusLineInfo.QBusStopInfo busStopInfo = new QBusLineInfo.QBusStopInfo();
                    busStopInfo.uid = curStopItem.getString("uid");
                    busStopInfo.stopName = curStopItem.getString("name");
                    String strX = curStopItem.getString("pointx");
                    String strY = curStopItem.getString("pointy");
                    busStopInfo.point = MapApiUtil.toGeoPoint(strX, strY);
                    busStopInfoArray.add(busStopInfo);
                }
                // A single QBusLineInfo is delivered; a failure in any stop discards the whole
                // line with status 2.
                this.search.listener.onGetBusLineSearch(0, busLineInfo);
            }
            catch(Exception e) {
                this.search.listener.onGetBusLineSearch(2, null);
            }
        }
    }

    /**
     * 处理逆向地址解析
     *
     * @param isResultOK 结果是否成功
     * @param data      返回的数据
     * @param charSet   编码类型
     */
    private void handleReverseGeocoder(boolean isResultOK, byte[] data, String charSet) {
        // Status 1 means the transfer failed; no parsing is attempted.
        if (isResultOK == false) {
            this.search.listener.onGetReverseGeocoder(1, null);
        } 
        else {
            try {
                if (data == null || data.length == 0) {
                    throw new Exception("data error");
                }
                // Reverse geocoding responses are not inflated; the bytes are decoded directly.
                String strRet = new String(data, charSet);
                JSONObject root = new JSONObject(strRet);
                JSONObject info = root.getJSONObject("info");
                int errorVal = info.getInt("error");
                int type = info.getInt("type");
                if (errorVal != 0 || type != 32) {
                    throw new Exception("data error");
                }
                JSONObject detail = root.getJSONObject("detail");
                JSONArray resultsArr = detail.getJSONArray("results");
                // When there are several results, the last element of the array is the one used.
                if(resultsArr.length() > 0) {
                    JSONObject poi = resultsArr.getJSONObject(resultsArr.length() - 1);
                    double nMapX = poi.getDouble("pointx");
                    double nMapY = poi.getDouble("pointy");
                    QPlaceMark info2 = new QPlaceMark();
                    info2.address = poi.getString("addr");
                    info2.name = poi.getString("name");
                    // These coordinates are plain degrees with no CoordConverter step: pointy is
                    // latitude and pointx longitude, each scaled by 1e6 and truncated. For
                    // example, 39.9 and 116.4 give GeoPoint(39900000, 116400000).
                    GeoPoint loc = new GeoPoint((int)(nMapY * 1e6), (int)(nMapX * 1e6));
                    info2.point = loc;
                    this.search.listener.onGetReverseGeocoder(0, info2);
                }
                else {
                    // An error-free response with no results is still reported as status 2.
                    this.search.listener.onGetReverseGeocoder(2, null);
                }
            } 
            catch (Exception e)	 {
                this.search.listener.onGetReverseGeocoder(2, null); 
            }
        }
    }

    /**
     * 处理地址编码
     *
     * @param isResultOK 结果是否成功
     * @param data      返回的数据
     * @param charSet   编码类型
     */
    private void handleGeocoder(boolean isResultOK, byte[] data, String charSet) {
        // Status 1 means the transfer failed; no parsing is attempted.
        if (isResultOK == false) {
            this.search.listener.onGetGeocoder(1, null);
        } 
        else {
            try {
                if (data == null || data.length == 0) {
                    throw new Exception("data error");
                }
                // Geocoder responses are not inflated; the bytes are decoded directly with the
                // given charset.
                String strRet = new String(data, charSet);
                JSONObject root = new JSONObject(strRet);
                JSONObject info = root.getJSONObject("info");
                int errorVal = info.getInt("error");
                int type = info.getInt("type");
                // Only an error-free response of type 45 is accepted.
                if (errorVal != 0 || type != 45) {
                    throw new Exception("data error");
                }
                JSONObject detail = root.getJSONObject("detail");
                double nMapX = detail.getDouble("pointx");
                double nMapY = detail.getDouble("pointy");
                QGeocoderInfo geocoderInfo = new QGeocoderInfo();
                // As in reverse geocoding, pointy becomes latitude and pointx longitude, scaled by
                // 1e6 without conversion.
                geocoderInfo.point = new GeoPoint((int)(nMapY * 1e6), (int)(nMapX * 1e6));
                geocoderInfo.province = detail.getString("province");
                geocoderInfo.city = detail.getString("city");
                geocoderInfo.district = detail.getString("district");
                // province, city and district are all required; a missing one turns the result
                // into status 2.
                this.search.listener.onGetGeocoder(0, geocoderInfo);
            } 
            catch (Exception e) {
                this.search.listener.onGetGeocoder(2, null); 
            }
        }
    }
}
