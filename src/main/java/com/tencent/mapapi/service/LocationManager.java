/*
 * Keeps one shared location service that turns results from a static LocationHelper into a single
 * reused Location and pushes it to registered LocationListeners. enableProvider starts the network
 * and GPS sources and attaches a LocationManagerCallback, which throttles results and calls
 * notifyListeners. Listeners are added and removed under a lock on the list. release or clear
 * detaches everything, so the next getInstance builds a fresh manager.
 */
package com.tencent.mapapi.service;

import android.content.Context;
import android.location.Location;

import com.tencent.map.location.LocationHelper;
import com.tencent.map.location.LocationProviderListener;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 定位接口类，管理定位相关操作，提供当前位置信息。
 */
public class LocationManager {
	/**
	 * 定位结果获取时间间隔。
	 */
	int minNotifyInterval = 1;
	/**
	 * 定位结果获取时间间隔。
	 */
	private int maxNotifyInterval = 0;

	/**
	 * 记录最后一次提醒的时间。
	 */
	long lastNotifyTime = 0;
	/**
	 * 定位结果有效标识。
	 */
	boolean locationValid = false;

	private static final int DEFAULT_PRIORITY = 1;

	/**
	 * 地图API接口定位helper。
	 */
	private static LocationHelper locationHelper = LocationHelper.getInstance();
	/**
	 * 当前位置接口对象。
	 */
	private static LocationManager instance = null;
	/**
	 * 记录当前位置信息。
	 */
	private Location location = new Location("QQMapAPI");
	/**
	 * 定位接口callback实现。
	 */
	private LocationProviderListener providerListener = new LocationManagerCallback(this);

	/**
	 * 位置观察者的观察者列表。
	 */
	private List<LocationListener> listeners = new LinkedList<LocationListener>();

	/**
	 * 当前位置接口构造函数。
	 */
	private LocationManager() {
		
	}

	/**
	 * 获取当前位置接口实例。
	 * @return 当前位置接口实例。
	 */
	public static LocationManager getInstance() {
		// Created lazily on first call; after release the next call builds a new manager with an
		// empty listener list.
		if(instance==null)
			instance = new LocationManager();

		return instance;
	}

	/**
	 * 删除当前位置接口实例。
	 */
	public static void release(){
		if(instance!=null)
			instance.clear();
		instance = null;
	}

	/**
	 * 清空当前位置接口。
	 */
	public void clear(){
		if(listeners!=null) {
			while(!listeners.isEmpty())
				listeners.remove(0);
			listeners.clear();
		}
		// With listeners and location set to null, notifyListeners returns early on any result
		// that still arrives.
		listeners = null;
		if (location!=null)
			location.reset();
		location = null;
		// Detaching from the static helper stops its callbacks from reaching this instance.
		locationHelper.removeListener(providerListener);
		providerListener = null;
	}

	/**
	 * 激活定位接口。
	 *
	 * @param context
	 * @return 激活是否成功。
	 */
	public boolean enableProvider(Context context) {
		// Both sources are enabled separately, so GPS is tried even when network fails. The
		// callback is attached either way, and true means at least one source started.
		boolean result1 = locationHelper.enableNetworkLocation(context);
		boolean result2 = locationHelper.enableGpsLocation(context);

		locationHelper.addListener(providerListener);
		
		if(result1 || result2)
			return true;
		else
			return false;
	}

	/**
	 * 逆激活定位接口。
	 * @return 逆激活是否成功。
	 */
	public boolean disableProvider() {
		locationHelper.disableNetworkLocation();
		locationHelper.disableGpsLocation();
		locationHelper.removeListener(providerListener);
		return true;
	}

	/**
	 * 设置定位结果通知的时间间隔。
	 * @param iMinSecond 定位结果通知的最小时间间隔。
	 * @param iMaxSecond 定位结果通知的最大时间间隔。
	 * @return 设置通知时间间隔是否成功。
	 */
	public boolean setNoitifyInternal(int iMaxSecond, int iMinSecond) {
		// The first argument goes to the maximum and the second to the minimum. Only the minimum,
		// in seconds, is read by the callback's throttle.
		minNotifyInterval = iMinSecond;
		maxNotifyInterval = iMaxSecond;
		return true;
	}

	/**
	 * 获取定位结果通知的最小时间间隔。
	 * @return 定位结果通知的最小时间间隔。
	 */
	public int getNoitifyInternal() {
		return minNotifyInterval;
	}

	/**
	 * 获取当前位置信息。
	 *
	 * @return 当前位置信息。
	 */
	public Location getLocationInfo() {
		// The same Location object is overwritten on each valid result, so callers see later
		// updates through the reference they already hold.
		return location;
	}

	/**
	 * 添加监听当前位置变化的观察者。
	 * @param observer 当前位置观察者。
	 */
	public void requestLocationUpdates(LocationListener observer) {
		synchronized(listeners) {
			// A duplicate observer is ignored, and the helper is asked for an update only when a
			// new observer joins.
			if(!listeners.contains(observer)) {
				listeners.add(observer);
				locationHelper.requestLocationUpdate();
			}
		}
	}

	/**
	 * 删除监听当前位置变化的观察者。
	 * @param observer 当前位置观察者。
	 */
	public void removeUpdates(LocationListener observer) {
		synchronized(listeners) {
			if(listeners.contains(observer))
				listeners.remove(observer);
		}
	}
	
	/**
	 * 发送当前位置信息到当前位置观察者。
	 * @param locationResult 当前位置信息。
	 */
	final void notifyListeners(LocationProviderListener.LocationResult locationResult) {
		List<LocationListener> tempObs = new LinkedList<LocationListener>();
		LocationListener iObserver;
		// The field is read once so that a clear that nulls it cannot break this call. The copy is
		// taken under the list's lock so observers may add or remove themselves from inside their
		// callback.
		List<LocationListener> current = listeners;
		if(current == null)
			return;
		synchronized(current) {
			tempObs.addAll(current);
		}

		synchronized(tempObs) {
			Iterator<LocationListener> iter = tempObs.iterator();
			while(iter.hasNext()) {
				iObserver = iter.next();
				// Only statuses 0, 2 and 4 update the shared Location and mark it valid; any other
				// status, or a null result, sends null and marks it invalid. With no observers
				// nothing is written and locationValid keeps its old value.
				if(locationResult!=null && (locationResult.status == 0 || locationResult.status == 2 || locationResult.status == 4)) {
					location.setLatitude(locationResult.latitude);
					location.setLongitude(locationResult.longitude);
					location.setAccuracy((float)locationResult.accuracy);
					iObserver.onLocationChanged(location);
					locationValid = true;
				} else {
					iObserver.onLocationChanged(null);
					locationValid = false;
				}
			}
		}
	}
}
