/*
 * Lets a location provider hand each fix to a listener as one result holding status, latitude,
 * longitude and accuracy.
 */
package com.tencent.map.location;

/**
 * 定位提供者的结果回调接口。
 */
public interface LocationProviderListener {
	/**
	 * 定位结果。status为0、2或4时为有效定位。
	 */
	public static class LocationResult {
		public int status;
		public double latitude;
		public double longitude;
		/** 精度，单位米。 */
		public double accuracy;
	}

	public void onLocationResult(LocationResult locationResult);
}
