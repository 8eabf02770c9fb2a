/*
 * Forwards raw location results to its LocationManager, dropping some of them to throttle
 * notifications.
 */
package com.tencent.mapapi.service;

import com.tencent.map.location.LocationProviderListener;

/**
 * 当前位置接口回调实现。
 */
class LocationManagerCallback implements LocationProviderListener {
	final LocationManager manager;

	/**
	 * 构造函数。
	 * @param manager 当前位置接口对象。
	 */
	LocationManagerCallback(LocationManager manager) {
		this.manager = manager;
	}

	@Override
	public void onLocationResult(LocationProviderListener.LocationResult locationResult) {
		// An invalid fix always passes; otherwise at least minNotifyInterval seconds must pass.
		// With an interval of 1 and a last notify at 10,000 ms, a result at 10,600 ms is dropped
		// and one at 11,000 ms is sent.
		if((!this.manager.locationValid) || (System.currentTimeMillis() - this.manager.lastNotifyTime) >= (this.manager.minNotifyInterval*1000L)) {
			this.manager.lastNotifyTime = System.currentTimeMillis();
			this.manager.notifyListeners(locationResult);
		}
	}
}
