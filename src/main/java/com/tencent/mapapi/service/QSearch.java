package com.tencent.mapapi.service;

import android.content.Context;
import android.graphics.Point;

import com.tencent.mapapi.common.AuthManager;
import com.tencent.mapapi.common.CoordConverter;
import com.tencent.mapapi.common.HttpSearchTask;
import com.tencent.mapapi.common.MapApiUtil;
import com.tencent.mapapi.common.UrlEncoder;
import com.tencent.mapapi.internal.CityBoundsManager;
import com.tencent.mapapi.service.poi.QGeocoderInfo;
import com.tencent.mapapi.service.poi.QPlaceMark;
import com.tencent.mapapi.service.poi.QPoiResult;
import com.tencent.mapapi.service.route.QBusLineInfo;
import com.tencent.mapapi.service.route.QPlaceInfo;
import com.tencent.mapapi.service.route.QRouteSearchResult;
import com.tencent.mapapi.tiles.GeoPoint;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class QSearch {
	private static final String KQMAPSDKURL_POI_SEARCH = "http://map.soso.com/?qt=mpoi&s=2&fm=1";
	private static final String KQMAPSDKURL_ROUND_SEARCH = "http://map.soso.com/?qt=rn&s=2&fm=1&r=2000&st=0";
	private static final String KQMAPSDKURL_BUSROUTE_SEARCH = "http://map.soso.com/?qt=bus&s=2&fm=1";
	private static final String KQMAPSDKURL_BUSLINE_SEARCH = "http://map.soso.com/?qt=dt&s=2&fm=1";
	private static final String KQMAPSDKURL_DRIVEROUTE_SEARCH = "http://map.soso.com/?qt=nav&s=2&fm=1";
	private static final String KQMAPSDKURL_GEOCODER = "http://ugc.map.soso.com/geoc/?addr=";
	private static final String KQMAPSDKURL_REVERSE_GEOCODER = "http://map.soso.com/loc?&s=2&fm=0&npois=1";
	private static final String KQMAPSDKURL_SMART_TRIPS = "http://map.soso.com/?qt=sg&s=2&fm=0&tp=1";

	public static final int KQBUS_ROUTE_POLICY_SHORTCUT = 0;
	public static final int KQBUS_ROUTE_POLICY_LESSTRANSFER = 1;
	public static final int KQBUS_ROUTE_POLICY_LESSWALK = 2;
	public static final int KQBUS_ROUTE_POLICY_NOSUBWAY = 3;
	public static final int KQDRIVING_ROUTE_POLICY_SHORTCUT = 0;
	public static final int KQDRIVING_ROUTE_POLICY_SHORTDISTANCE = 1;
	public static final int KQDRIVING_ROUTE_POLICY_NOSUBWAY = 2;

	private static final int KQPoiSearchNormal = 6;
	private static final int KQBusRouteSearchBusList = 14;
	private static final int KQDriveRouteSearchDriveList = 21;
	private static final int KQBusRouteSearchBusResult = 15;
	private static final int KQBusLineSearch = 16;
	private static final int KQPoiSearchArea = 9;
	private static final int KQPoiSearchCrossCityList = 8;
	private static final int KQDriveRouteSearchDriveResult = 44;
	private static final int KQReverseGeocoder = 32;
	private static final int KQGeocoder = 45;
	private static final int KQPoiSearchRound = 11;
	private static final int KQSmartTrips = 5;
	private CityBoundsManager cityBoundsMgr = null;
	private int poiPageCapacity = 10;
	private int poiPage = 0;
	private int busRoutePolicy = 0;
	private int driveRoutePolicy = 0;
	QSearchListener listener;

	public interface QSearchListener {
		/**
		 * Callback function when request result
		 * @param resultCode 	Result code. Include:
		 * 						KQRESULT_OK					=0
		 * 						KQRESULT_NET_ERROR			=1
		 * 						KQRESULT_DATA_ERROR			=2
		 * 						KQRESULT_PARAM_ERROR		=3
		 * 						KQRESULT_NOT_FOUND			=4
		 * 						KQRESULT_APPKEY_ERROR		=5
		 * @param result 	Query result data, refer to {@link QPoiResult}
		 */
		public void onGetPoiSearch(int resultCode, QPoiResult result);
		
		/**
		 * Callback function when request result
		 * @param resultCode 	Result code. Include:
		 * 						KQRESULT_OK					=0
		 * 						KQRESULT_NET_ERROR			=1
		 * 						KQRESULT_DATA_ERROR			=2
		 * 						KQRESULT_PARAM_ERROR		=3
		 * 						KQRESULT_NOT_FOUND			=4
		 * 						KQRESULT_APPKEY_ERROR		=5
		 * @param result 	Query result data, refer to {@link QPlaceMark}
		 */
		public void onGetReverseGeocoder(int resultCode, QPlaceMark result);
		
		/**
		 * Callback function when request result
		 * @param resultCode 	Result code. Include:
		 * 						KQRESULT_OK					=0
		 * 						KQRESULT_NET_ERROR			=1
		 * 						KQRESULT_DATA_ERROR			=2
		 * 						KQRESULT_PARAM_ERROR		=3
		 * 						KQRESULT_NOT_FOUND			=4
		 * 						KQRESULT_APPKEY_ERROR		=5
		 * @param result 	Query result data, refer to {@link QGeocoderInfo}
		 */
		public void onGetGeocoder(int resultCode, QGeocoderInfo result);
		
		/**
		 * Callback function when request result
		 * @param resultCode 	Result code. Include:
		 * 						KQRESULT_OK					=0
		 * 						KQRESULT_NET_ERROR			=1
		 * 						KQRESULT_DATA_ERROR			=2
		 * 						KQRESULT_PARAM_ERROR		=3
		 * 						KQRESULT_NOT_FOUND			=4
		 * 						KQRESULT_APPKEY_ERROR		=5
		 * @param result 	Query result data, refer to {@link QBusLineInfo}
		 */
		public void onGetBusLineSearch(int resultCode, QBusLineInfo result);
		
		/**
		 * Callback function when request result
		 * @param resultCode 	Result code. Include:
		 * 						KQRESULT_OK					=0
		 * 						KQRESULT_NET_ERROR			=1
		 * 						KQRESULT_DATA_ERROR			=2
		 * 						KQRESULT_PARAM_ERROR		=3
		 * 						KQRESULT_NOT_FOUND			=4
		 * 						KQRESULT_APPKEY_ERROR		=5
		 * @param result 	Query result data, refer to {@link QRouteSearchResult}
		 */
		public void onGetRouteSearchResult(int resultCode, QRouteSearchResult result);
		
		/**
		 * Callback function when request result
		 * @param resultCode 	Result code. Include:
		 * 						KQRESULT_OK					=0
		 * 						KQRESULT_NET_ERROR			=1
		 * 						KQRESULT_DATA_ERROR			=2
		 * 						KQRESULT_PARAM_ERROR		=3
		 * 						KQRESULT_NOT_FOUND			=4
		 * 						KQRESULT_APPKEY_ERROR		=5
		 * @param list 	Query result data
		 */
		public void onGetSmartTrips(int resultCode, List<String> list);
		
		int KQRESULT_OK = 0;
		int KQRESULT_NET_ERROR = 1;
		int KQRESULT_DATA_ERROR = 2;
		int KQRESULT_PARAM_ERROR = 3;
		int KQRESULT_NOT_FOUND = 4;
		int KQRESULT_APPKEY_ERROR = 5;
	}
	
	/**
	 *  Constructor
	 *  
	 *  @param listener 	Search Listener for asynchronize search.
	 */
	public QSearch(QSearchListener listener) {
		this.listener = listener;
		cityBoundsMgr = new CityBoundsManager();
	}
	
	/**
	 * Release resource and uninit
	 *  
	 */
	public void clear() {
		if(this.cityBoundsMgr != null){
			this.cityBoundsMgr.release();
			this.cityBoundsMgr = null;
		}
	}
	
	/**
	 * Set application context for query
	 * @param cxt application context
	 */
	public void setContext(Context cxt) {
		MapApiUtil.context = cxt;
		this.cityBoundsMgr.init(cxt);
	}

	/**
	 * Get current POI max number per page
	 * @return Current POI max number
	 */
	public int getPoiPageCapacity() {
		return poiPageCapacity;
	}
	
	/**
	 * Set current POI max number per page
	 * @param poiPageCapacity the max number of POIs per page
	 */
	public void setPoiPageCapacity(int poiPageCapacity) {
		this.poiPageCapacity = poiPageCapacity;
	}
	
	/**
	 * Get current POI result page index
	 * @return Current POI result page index
	 */
	public int getPoiPage() {
		return poiPage;
	}

	/**
	 * Set current POI result page index
	 * @param p Set poi page index. refer to {@link QPoiResult}
	 */
	public void setPoiPage(int p) {
		this.poiPage = p;
	}
	
	/**
	 * Get current bus route policy
	 * @return Current route policy of bus search, include:
	 * 			KQBUS_ROUTE_POLICY_SHORTCUT
	 * 			KQBUS_ROUTE_POLICY_LESSTRANSFER
	 * 			KQBUS_ROUTE_POLICY_LESSWALK
	 * 			KQBUS_ROUTE_POLICY_NOSUBWAY
	 */
	public int getBusRoutePolicy() {
		return busRoutePolicy;
	}

	/**
	 * Set current bus route policy 
	 * @param busRoutePolicy Route policy of bus search, include:
	 * 			KQBUS_ROUTE_POLICY_SHORTCUT
	 * 			KQBUS_ROUTE_POLICY_LESSTRANSFER
	 * 			KQBUS_ROUTE_POLICY_LESSWALK
	 * 			KQBUS_ROUTE_POLICY_NOSUBWAY
	 */
	public void setBusRoutePolicy(int busRoutePolicy) {
		this.busRoutePolicy = busRoutePolicy;
	}

	/**
	 * Get current driving route policy
	 * @return Current route policy of driving search, include:
	 * 			KQDRIVING_ROUTE_POLICY_SHORTCUT
	 * 			KQDRIVING_ROUTE_POLICY_SHORTDISTANCE
	 * 			KQDRIVING_ROUTE_POLICY_NOSUBWAY
	 */
	public int getDrivingRoutePolicy() {
		return driveRoutePolicy;
	}
	
	/**
	 * Set current driving route policy
	 * @param drivingRoutePolicy Route policy of driving search, include:
	 * 			KQDRIVING_ROUTE_POLICY_SHORTCUT
	 * 			KQDRIVING_ROUTE_POLICY_SHORTDISTANCE
	 * 			KQDRIVING_ROUTE_POLICY_NOSUBWAY
	 */
	public void setDrivingRoutePolicy(int drivingRoutePolicy) {
		this.driveRoutePolicy = drivingRoutePolicy;
	}

	/**
	 * Get the name of the city containing the given location
	 * @param pos the geographic location
	 * @return the city name, or null if cleared
	 */
	public String getCityNameByPos(GeoPoint pos) {
		String city = null;
		if(this.cityBoundsMgr != null){
			Point ms = MapApiUtil.toServerPoint(pos.getLongitudeE6() * 1E-6, pos.getLatitudeE6() * 1E-6);
			city = this.cityBoundsMgr.getCityName(ms.x, ms.y);
		}
		return city;
	}

	/**
	 * Smart trips search, results are delivered as a list of strings
	 * @param city the name of city
	 * @param key	the search keyword
	 */
	public boolean smartTripSearch(String city, String key) {
		if(city == null || key == null){
			listener.onGetSmartTrips(QSearchListener.KQRESULT_PARAM_ERROR, null);
			return false;
			
		}

		else if(city.length() == 0 || key.length() == 0){
			listener.onGetSmartTrips(QSearchListener.KQRESULT_PARAM_ERROR, null);
			return false;
		}

		AuthManager auth = AuthManager.getInstance();
		if(!auth.keyValid){
			listener.onGetSmartTrips(QSearchListener.KQRESULT_APPKEY_ERROR, null);
			return false;
		}

		String s, c, wd;
		try {
			c = UrlEncoder.encode(city);
			wd = UrlEncoder.encode(key);
		} catch (UnsupportedEncodingException e) {
			listener.onGetSmartTrips(QSearchListener.KQRESULT_DATA_ERROR, null);
			return false;
		}

		if(!MapApiUtil.isNetworkAvailable()){
			listener.onGetSmartTrips(QSearchListener.KQRESULT_NET_ERROR, null);
			return false;
		}
		
		s = String.format("%s&c=%s&wd=%s", KQMAPSDKURL_SMART_TRIPS, c, wd);
		s += MapApiUtil.buildAuthSuffix(auth.appKey, auth.appName);
		HttpSearchTask task = new HttpSearchTask(KQSmartTrips, httpListener);
		task.execute(s);
		return true;
	}

	/**
	 * POI depth city search
	 * @param city the name of city
	 * @param kw	the keyword of POI
	 */
	public boolean poiSearch(String city, String kw) {
		if(city == null || kw == null){
			listener.onGetPoiSearch(QSearchListener.KQRESULT_PARAM_ERROR, null);
			return false;
			
		}

		else if(city.length() == 0 || kw.length() == 0){
			listener.onGetPoiSearch(QSearchListener.KQRESULT_PARAM_ERROR, null);
			return false;
		}

		AuthManager auth = AuthManager.getInstance();
		if(!auth.keyValid){
			listener.onGetPoiSearch(QSearchListener.KQRESULT_APPKEY_ERROR, null);
			return false;
		}

		String s, c, wd;
		try {
			c = UrlEncoder.encode(city);
			wd = UrlEncoder.encode(kw);
		} catch (UnsupportedEncodingException e) {
			listener.onGetPoiSearch(QSearchListener.KQRESULT_DATA_ERROR, null);
			return false;
		}

		if(!MapApiUtil.isNetworkAvailable()){
			listener.onGetPoiSearch(QSearchListener.KQRESULT_NET_ERROR, null);
			return false;
		}
		
		s = String.format("%s&rn=%d&pn=%d&c=%s&wd=%s&rl=10&b=%d,%d,%d,%d", KQMAPSDKURL_POI_SEARCH, this.poiPageCapacity, this.poiPage, c, wd, 0, 0, 0, 0);
		s += MapApiUtil.buildAuthSuffix(auth.appKey, auth.appName);
		HttpSearchTask task = new HttpSearchTask(KQPoiSearchNormal, httpListener);
		task.execute(s);
		return true;
	}
	
	/**
	 * POI search in region
	 * @param ltgp  Left top geographic location, refer {@link GeoPoint}
	 * @param rbgp	Right bottom geographic location, refer {@link GeoPoint}
	 * @param kw	the keyword of POI
	 */
	public boolean poiSearchInBounds(GeoPoint ltgp, GeoPoint rbgp, String kw) {
		if(kw == null){
			listener.onGetPoiSearch(QSearchListener.KQRESULT_PARAM_ERROR, null);
			return false;
			
		}
		
		else if(kw.length() == 0){
			listener.onGetPoiSearch(QSearchListener.KQRESULT_PARAM_ERROR, null);
			return false;
		}


		AuthManager auth = AuthManager.getInstance();
		if(!auth.keyValid){
			listener.onGetPoiSearch(QSearchListener.KQRESULT_APPKEY_ERROR, null);
			return false;
		}
		
		Point ltp = MapApiUtil.toServerPoint(ltgp.getLongitudeE6() * 1E-6, ltgp.getLatitudeE6() * 1E-6);
		Point rbp = MapApiUtil.toServerPoint(rbgp.getLongitudeE6() * 1E-6, rbgp.getLatitudeE6() * 1E-6);
		GeoPoint gp = new GeoPoint((ltgp.getLatitudeE6() + rbgp.getLatitudeE6()) / 2, (ltgp.getLongitudeE6() + rbgp.getLongitudeE6()) / 2);
		String city = this.getCityNameByPos(gp);
		if(city == null){
			listener.onGetPoiSearch(QSearchListener.KQRESULT_PARAM_ERROR, null);
			return false;
		}

		String s, c, wd;
		try {
			c = UrlEncoder.encode(city);
			wd = UrlEncoder.encode(kw);
		} catch (UnsupportedEncodingException e) {
			listener.onGetPoiSearch(QSearchListener.KQRESULT_DATA_ERROR, null);
			return false;
		}

		if(!MapApiUtil.isNetworkAvailable()){
			listener.onGetPoiSearch(QSearchListener.KQRESULT_NET_ERROR, null);
			return false;
		}
		
		s = KQMAPSDKURL_POI_SEARCH + "&rn=" + this.poiPageCapacity + "&pn=" + this.poiPage + "&c=" + c
			+ "&wd=" + wd + "&rl=10&b=" + ltp.x + "," + ltp.y + "," + rbp.x + "," + rbp.y;
		s += MapApiUtil.buildAuthSuffix(auth.appKey, auth.appName);
		HttpSearchTask task = new HttpSearchTask(KQPoiSearchNormal, httpListener);
		task.execute(s);
		return true;
	}

	/**
	 * POI retrieval under specify region search.
	 * @param city Get full city name by {@link QSearch#getCityNameByPos} or {@link QSearch#reverseGeocode} first
	 * @param pt Poi search center
	 * @param radius Poi search radius
	 * @param kw 	Poi keyword
	 * @return true if call request is success
	 */
	public boolean roundSearch(String city, GeoPoint pt, int radius, String kw) {
		if(city == null || pt == null || kw == null){
			listener.onGetPoiSearch(QSearchListener.KQRESULT_PARAM_ERROR, null);
			return false;
		}else if(city.length() == 0 || kw.length() == 0){
			listener.onGetPoiSearch(QSearchListener.KQRESULT_PARAM_ERROR, null);
			return false;
		}

		AuthManager auth = AuthManager.getInstance();
		if(!auth.keyValid){
			listener.onGetPoiSearch(QSearchListener.KQRESULT_APPKEY_ERROR, null);
			return false;
		}

		String s, c, wd;
		try {
			c = UrlEncoder.encode(city);
			wd = UrlEncoder.encode(kw);
		} catch (UnsupportedEncodingException e) {
			listener.onGetPoiSearch(QSearchListener.KQRESULT_DATA_ERROR, null);
			return false;
		}
		if(!MapApiUtil.isNetworkAvailable()){
			listener.onGetPoiSearch(QSearchListener.KQRESULT_NET_ERROR, null);
			return false;
		}
		double px = pt.getLongitudeE6() * 1E-6;
		double py = pt.getLatitudeE6() * 1E-6;
		int sx = CoordConverter.clampX(CoordConverter.lngToX(px));
		int sy = CoordConverter.clampY(CoordConverter.latToY(py));
		s = String.format("%s&r=%d&rn=%d&pn=%d&c=%s&wd=%s&px=%d&py=%d", KQMAPSDKURL_ROUND_SEARCH, radius, this.poiPageCapacity, this.poiPage, c, wd, sx, sy);
		s += MapApiUtil.buildAuthSuffix(auth.appKey, auth.appName);
		HttpSearchTask task = new HttpSearchTask(KQPoiSearchRound, httpListener);
		task.execute(s);
		return true;
	}
	
	/**
	 * Bus route search
	 * @param city The city.
	 * @param start The start POI name.
	 * @param end	The end POI name.
	 */
	public boolean busRouteSearch(String city, String start, String end) {
		if(city == null || start == null || end == null){
			listener.onGetRouteSearchResult(QSearchListener.KQRESULT_PARAM_ERROR, null);
			return false;
			
		}

		else if(city.length() == 0 || start.length() == 0 || end.length() == 0){
			listener.onGetRouteSearchResult(QSearchListener.KQRESULT_PARAM_ERROR, null);
			return false;
		}

		if(start.equals(end)){
			listener.onGetRouteSearchResult(QSearchListener.KQRESULT_PARAM_ERROR, null);
			return false;
		}

		if(!MapApiUtil.isNetworkAvailable()){
			listener.onGetRouteSearchResult(QSearchListener.KQRESULT_NET_ERROR, null);
			return false;
		}
		
		AuthManager auth = AuthManager.getInstance();
		if(!auth.keyValid){
			listener.onGetRouteSearchResult(QSearchListener.KQRESULT_APPKEY_ERROR, null);
			return false;
		}
		
		String filter = null;
		switch(this.busRoutePolicy){
		case KQBUS_ROUTE_POLICY_LESSTRANSFER:
			filter = "&cond=1&nosub=0";
			break;
		case KQBUS_ROUTE_POLICY_LESSWALK:
			filter = "&cond=2&nosub=0";
			break;
		case KQBUS_ROUTE_POLICY_SHORTCUT:
			filter = "&cond=0&nosub=0";
			break;
		case KQBUS_ROUTE_POLICY_NOSUBWAY:
			filter = "&cond=0&nosub=1";
			break;
		}

		if(filter == null){
			listener.onGetRouteSearchResult(QSearchListener.KQRESULT_PARAM_ERROR, null);
			return false;
		}
		
		String s, c, st, ed;
		try {
			c = UrlEncoder.encode(city);
			st = UrlEncoder.encode(start);
			ed = UrlEncoder.encode(end);
		} catch (UnsupportedEncodingException e) {
			listener.onGetRouteSearchResult(QSearchListener.KQRESULT_DATA_ERROR, null);
			return false;
		}

		String sc = String.format("&c=%s", c);
		String ss = String.format("&start=2$$$$$$%s", st);
		String sd = String.format("&dest=2$$$$$$%s", ed);

		s = String.format("%s%s%s%s%s", KQMAPSDKURL_BUSROUTE_SEARCH, sc, ss, sd, filter);
		s += MapApiUtil.buildAuthSuffix(auth.appKey, auth.appName);
		HttpSearchTask task = new HttpSearchTask(KQBusRouteSearchBusResult, httpListener);
		task.execute(s);
		return true;
	}
	
	/**
	 * Bus route search use poi with location info
	 * @param city The city.
	 * @param st The start POI, refer to {@link QPlaceInfo}
	 * @param ed The end POI, refer to {@link QPlaceInfo}
	 */
	public boolean busRouteSearchWithLocation(String city, QPlaceInfo st, QPlaceInfo ed) {
		String filter = null;
		String s, c, start, end;
		
		if(city == null || st == null || ed == null){
			listener.onGetRouteSearchResult(QSearchListener.KQRESULT_PARAM_ERROR, null);
			return false;
			
		}else if(city.length() == 0){
			listener.onGetRouteSearchResult(QSearchListener.KQRESULT_PARAM_ERROR, null);
			return false;
		}
		
		if((st.name == null && st.point == null) || (ed.name == null && ed.point == null)){
			listener.onGetRouteSearchResult(QSearchListener.KQRESULT_PARAM_ERROR, null);
			return false;
		}
		
		if(st.point == null || ed.point == null){ 		
			listener.onGetRouteSearchResult(QSearchListener.KQRESULT_PARAM_ERROR, null);
			return false;
		}else{
			if(st.name != null && ed.name != null){
				if(st.name.equals(ed.name)){
					if(st.point != null && ed.point != null){
						if(st.point.getLongitudeE6() == ed.point.getLongitudeE6()
								&& st.point.getLatitudeE6() == ed.point.getLatitudeE6()){
							listener.onGetRouteSearchResult(QSearchListener.KQRESULT_PARAM_ERROR, null);
							return false;
						}
					}
				}				
			}
		}

		if(!MapApiUtil.isNetworkAvailable()){
			listener.onGetRouteSearchResult(QSearchListener.KQRESULT_NET_ERROR, null);
			return false;
		}
		
		AuthManager auth = AuthManager.getInstance();
		if(!auth.keyValid){
			listener.onGetRouteSearchResult(QSearchListener.KQRESULT_APPKEY_ERROR, null);
			return false;
		}
		
		switch(this.busRoutePolicy){
		case KQBUS_ROUTE_POLICY_LESSTRANSFER:
			filter = "&cond=1&nosub=0";
			break;
		case KQBUS_ROUTE_POLICY_LESSWALK:
			filter = "&cond=2&nosub=0";
			break;
		case KQBUS_ROUTE_POLICY_SHORTCUT:
			filter = "&cond=0&nosub=0";
			break;
		case KQBUS_ROUTE_POLICY_NOSUBWAY:
			filter = "&cond=0&nosub=1";
			break;
		}

		if(filter == null){
			listener.onGetRouteSearchResult(QSearchListener.KQRESULT_PARAM_ERROR, null);
			return false;
		}

		try {
			c = UrlEncoder.encode(city);
			if(st.name != null)
				start = UrlEncoder.encode(st.name);
			else
				start = UrlEncoder.encode("");
			if(ed.name != null)
				end = UrlEncoder.encode(ed.name);
			else
				end = UrlEncoder.encode("");

		} catch (UnsupportedEncodingException e) {
			listener.onGetRouteSearchResult(QSearchListener.KQRESULT_DATA_ERROR, null);
			return false;
		}

		String sc = String.format("&c=%s", c);
		Point ps = MapApiUtil.toServerPoint(st.point.getLongitudeE6() * 1E-6, st.point.getLatitudeE6() * 1E-6);
		String ss = String.format("&start=1$$$$%d,%d$$%s", ps.x, ps.y, start);
		Point pe = MapApiUtil.toServerPoint(ed.point.getLongitudeE6() * 1E-6, ed.point.getLatitudeE6() * 1E-6);
		String sd = String.format("&dest=1$$$$%d,%d$$%s", pe.x, pe.y, end);

		s = String.format("%s%s%s%s%s", KQMAPSDKURL_BUSROUTE_SEARCH, sc, ss, sd, filter);
		s += MapApiUtil.buildAuthSuffix(auth.appKey, auth.appName);
		HttpSearchTask task = new HttpSearchTask(KQBusRouteSearchBusResult, httpListener);
		task.execute(s);
		return true;
	}
	
	/**
	 * Driving route search
	 * @param start_city The start city.
	 * @param start The start POI.
	 * @param end_city The end city.
	 * @param end The end POI.
	 */
	public boolean driveRouteSearch(String start_city, String start, String end_city, String end) {
		if(start_city == null || end_city == null ||  start == null || end == null){
			listener.onGetRouteSearchResult(QSearchListener.KQRESULT_PARAM_ERROR, null);
			return false;
		}

		else if(start_city.length() == 0 || start.length() == 0 || end_city.length() == 0 || end.length() == 0){
			listener.onGetRouteSearchResult(QSearchListener.KQRESULT_PARAM_ERROR, null);
			return false;
		}

		if(start_city.equals(end_city) && start.equals(end)){
			listener.onGetRouteSearchResult(QSearchListener.KQRESULT_PARAM_ERROR, null);
			return false;
		}

		if(!MapApiUtil.isNetworkAvailable()){
			listener.onGetRouteSearchResult(QSearchListener.KQRESULT_NET_ERROR, null);
			return false;
		}

		AuthManager auth = AuthManager.getInstance();
		if(!auth.keyValid){
			listener.onGetRouteSearchResult(QSearchListener.KQRESULT_APPKEY_ERROR, null);
			return false;
		}
		
		String filter = null;
		switch(this.driveRoutePolicy){
		case KQDRIVING_ROUTE_POLICY_SHORTCUT:
			filter = "&cond=3";
			break;
		case KQDRIVING_ROUTE_POLICY_SHORTDISTANCE:
			filter = "&cond=2";
			break;
		case KQDRIVING_ROUTE_POLICY_NOSUBWAY:
			filter = "&cond=1";
			break;
		}

		if(filter == null){
			listener.onGetRouteSearchResult(QSearchListener.KQRESULT_PARAM_ERROR, null);
			return false;
		}

		String  sst, set, st, ed;
		try {
			sst = UrlEncoder.encode(start_city);
			st = UrlEncoder.encode(start);
			set = UrlEncoder.encode(end_city);
			ed = UrlEncoder.encode(end);
		} catch (UnsupportedEncodingException e) {
			listener.onGetRouteSearchResult(QSearchListener.KQRESULT_DATA_ERROR, null);
			return false;
		}

		String ss = String.format("&start=2$$$$$$%s$$$$%s", st, sst);
		String sd = String.format("&dest=2$$$$$$%s$$$$%s", ed, set);

		String s = String.format("%s%s%s%s", KQMAPSDKURL_DRIVEROUTE_SEARCH, ss, sd, filter);
		s += MapApiUtil.buildAuthSuffix(auth.appKey, auth.appName);
		HttpSearchTask task = new HttpSearchTask(KQDriveRouteSearchDriveResult, httpListener);
		task.execute(s);
		return true;
	}
	
	/**
	 * Driving route search use poi with location info
	 * @param start_city The start city.
	 * @param st The start POI.
	 * @param end_city The end city.
	 * @param ed The end POI.
	 */
	public boolean driveRouteSearchWithLocation(String start_city, QPlaceInfo st, String end_city, QPlaceInfo ed) {
		if(start_city == null || end_city == null || st == null || ed == null) {
			listener.onGetRouteSearchResult(QSearchListener.KQRESULT_PARAM_ERROR, null);
			return false;
		}
		
		else if(start_city.length() == 0 || end_city.length() == 0) {
			listener.onGetRouteSearchResult(QSearchListener.KQRESULT_PARAM_ERROR, null);
			return false;
		}
		
		if((st.name == null && st.point == null) || (ed.name == null && ed.point == null)){
			listener.onGetRouteSearchResult(QSearchListener.KQRESULT_PARAM_ERROR, null);
			return false;
		}
		
		if(st.point == null || ed.point == null){ 		
			listener.onGetRouteSearchResult(QSearchListener.KQRESULT_PARAM_ERROR, null);
			return false;
		}else{
			if(st.name != null && ed.name != null){
				if(st.name.equals(ed.name)){
					if(st.point != null && ed.point != null){
						if(st.point.getLongitudeE6() == ed.point.getLongitudeE6()
								&& st.point.getLatitudeE6() == ed.point.getLatitudeE6()){
							listener.onGetRouteSearchResult(QSearchListener.KQRESULT_PARAM_ERROR, null);
							return false;
						}
					}
				}				
			}
		}
		
		if(!MapApiUtil.isNetworkAvailable()){
			listener.onGetRouteSearchResult(QSearchListener.KQRESULT_NET_ERROR, null);
			return false;
		}

		AuthManager auth = AuthManager.getInstance();
		if(!auth.keyValid){
			listener.onGetRouteSearchResult(QSearchListener.KQRESULT_APPKEY_ERROR, null);
			return false;
		}
		
		String filter = null;
		switch(this.driveRoutePolicy){
		case KQDRIVING_ROUTE_POLICY_SHORTCUT:
			filter = "&cond=3";
			break;
		case KQDRIVING_ROUTE_POLICY_SHORTDISTANCE:
			filter = "&cond=2";
			break;
		case KQDRIVING_ROUTE_POLICY_NOSUBWAY:
			filter = "&cond=1";
			break;
		}

		if(filter == null){
			listener.onGetRouteSearchResult(QSearchListener.KQRESULT_PARAM_ERROR, null);
			return false;
		}

		String  sst, set, start, end;
		try {
			sst = UrlEncoder.encode(start_city);
			if(st.name != null)
				start = UrlEncoder.encode(st.name);
			else
				start = UrlEncoder.encode("");
			set = UrlEncoder.encode(end_city);
			if(ed.name != null)
				end = UrlEncoder.encode(ed.name);
			else
				end = UrlEncoder.encode("");
		} catch (UnsupportedEncodingException e) {
			listener.onGetRouteSearchResult(QSearchListener.KQRESULT_DATA_ERROR, null);
			return false;
		}
		
		Point ps = MapApiUtil.toServerPoint(st.point.getLongitudeE6() * 1E-6, st.point.getLatitudeE6() * 1E-6);
		String ss = String.format("&start=1$$$$%d,%d$$%s$$$$%s", ps.x, ps.y, start, sst);
		Point pe = MapApiUtil.toServerPoint(ed.point.getLongitudeE6() * 1E-6, ed.point.getLatitudeE6() * 1E-6);		
		String sd = String.format("&dest=1$$$$%d,%d$$%s$$$$%s", pe.x, pe.y, end, set);

		String s = String.format("%s%s%s%s", KQMAPSDKURL_DRIVEROUTE_SEARCH, ss, sd, filter);
		s += MapApiUtil.buildAuthSuffix(auth.appKey, auth.appName);

		HttpSearchTask task = new HttpSearchTask(KQDriveRouteSearchDriveResult, httpListener);
		task.execute(s);
		return true;
	}
	
	/**
	 * Bus line detail poi search, such as stop detail poi: stops in a bus line or stops around ...etc
	 * @param kBusLineUid Uid.
	 */
	public boolean busLineSearch(String kBusLineUid) {
		boolean retcode = true;
		if(kBusLineUid == null){
			listener.onGetBusLineSearch(QSearchListener.KQRESULT_PARAM_ERROR, null);
			retcode = false;
		}
		else if(kBusLineUid.length() == 0){
			listener.onGetBusLineSearch(QSearchListener.KQRESULT_PARAM_ERROR, null);
			retcode = false;
		}
		else if(!MapApiUtil.isNetworkAvailable()){
			listener.onGetBusLineSearch(QSearchListener.KQRESULT_NET_ERROR, null);
			retcode = false;
		}else{
			AuthManager auth = AuthManager.getInstance();
			if(!auth.keyValid){
				listener.onGetBusLineSearch(QSearchListener.KQRESULT_APPKEY_ERROR, null);
				retcode = false;
			}else{
				String uid;
				try {
					uid = UrlEncoder.encode(kBusLineUid);
				} catch (UnsupportedEncodingException e) {
					listener.onGetBusLineSearch(QSearchListener.KQRESULT_DATA_ERROR, null);
					return false;
				}
				String s = String.format("%s&uid=%s&tp=%d", KQMAPSDKURL_BUSLINE_SEARCH, uid, 3);
				s += MapApiUtil.buildAuthSuffix(auth.appKey, auth.appName);

				HttpSearchTask task = new HttpSearchTask(KQBusLineSearch, httpListener);
				task.execute(s);
			}
		}
		return retcode;
	}
	
	/**
	 * reverse search(get current location poi)
	 * @param pt the geographic location, refer to {@link GeoPoint}
	 */
	public boolean reverseGeocode(GeoPoint pt) {
		boolean retcode = true;
		
		if(pt == null){
			listener.onGetReverseGeocoder(QSearchListener.KQRESULT_PARAM_ERROR, null);
			retcode = false;
		}else if(!MapApiUtil.isNetworkAvailable()){
			listener.onGetReverseGeocoder(QSearchListener.KQRESULT_NET_ERROR, null);
			retcode = false;
		}else{
			AuthManager auth = AuthManager.getInstance();
			if(!auth.keyValid){
				listener.onGetReverseGeocoder(QSearchListener.KQRESULT_APPKEY_ERROR, null);
				retcode = false;
			}else{
				double px = pt.getLongitudeE6() / 1E6;
				double py = pt.getLatitudeE6() / 1E6;
				String s = KQMAPSDKURL_REVERSE_GEOCODER + "&px=" + px + "&py=" + py;
				s += MapApiUtil.buildAuthSuffix(auth.appKey, auth.appName);
				HttpSearchTask task = new HttpSearchTask(KQReverseGeocoder, httpListener);
				task.execute(s);
			}
		}
		return retcode;
	}
	
	/**
	 * geocoder
	 * @param address detail address of poi
	 */
	public boolean geocoder(String address) {
		boolean retcode = true;
		
		if(address == null){
			listener.onGetGeocoder(QSearchListener.KQRESULT_PARAM_ERROR, null);
			retcode = false;
		}
		else if(address.length() == 0){
			listener.onGetGeocoder(QSearchListener.KQRESULT_PARAM_ERROR, null);
			retcode = false;
		}
		else if(!MapApiUtil.isNetworkAvailable()){
			listener.onGetGeocoder(QSearchListener.KQRESULT_NET_ERROR, null);
			retcode = false;
		}else{
			AuthManager auth = AuthManager.getInstance();
			if(!auth.keyValid){
				listener.onGetGeocoder(QSearchListener.KQRESULT_APPKEY_ERROR, null);
				retcode = false;
			}else{
				String addr;
				try {
					addr = UrlEncoder.encode(address);
				} catch (UnsupportedEncodingException e) {
					listener.onGetGeocoder(QSearchListener.KQRESULT_DATA_ERROR, null);
					return false;
				}
				String s = String.format("%s%s%s", KQMAPSDKURL_GEOCODER, addr, "&reqsrc=androidapi");
				s += MapApiUtil.buildAuthSuffix(auth.appKey, auth.appName);
				HttpSearchTask task = new HttpSearchTask(KQGeocoder, httpListener);
				task.execute(s);
			}
		}

		return retcode;
	}
	
	HttpSearchTask.HttpTaskListener httpListener = new SearchResultHandler(this);
}
