package com.tencent.mapapi.service;

import android.location.Location;

/**
 * 当前位置观察者接口，由LocationManager通知。
 */
public interface LocationListener {
	/**
	 * 当前位置变化。
	 * @param location 当前位置；定位结果无效时为null。
	 */
	public void onLocationChanged(Location location);
}
