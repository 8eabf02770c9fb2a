/*
 * Converts in both directions between degrees or radians and integer spherical Mercator metres;
 * the clamp methods keep results inside the projection's square extent.
 */
package com.tencent.mapapi.common;

/**
 * 经纬度与服务器坐标之间的转换。服务器坐标为球面墨卡托坐标，单位米(地球半径6378137米)。
 */
public class CoordConverter {
	static final double EARTH_RADIUS = 6378137.0;
	/** 墨卡托坐标的边界，即赤道周长的一半。 */
	static final double MAX_EXTENT = 20037508.0;

	/** 服务器x坐标转为经度(弧度)。 */
	public static double toLonRad(int x) {
		return x / EARTH_RADIUS;
	}

	/** 服务器y坐标转为纬度(弧度)。 */
	public static double toLatRad(int y) {
		// Inverts latToY: y 0 gives latitude 0, and y grows northward.
		return 2 * Math.atan(Math.exp(y / EARTH_RADIUS)) - Math.PI / 2;
	}

	public static double toLonDeg(double rad) {
		return Math.toDegrees(rad);
	}

	public static double toLatDeg(double rad) {
		return Math.toDegrees(rad);
	}

	/** 经度(度)转为服务器x坐标。 */
	public static double lngToX(double lonDeg) {
		return EARTH_RADIUS * Math.toRadians(lonDeg);
	}

	/** 纬度(度)转为服务器y坐标。 */
	public static double latToY(double latDeg) {
		// The value grows without bound as latitude nears 90 degrees, which is why results pass
		// through clampY.
		return EARTH_RADIUS * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latDeg) / 2));
	}

	public static int clampX(double x) {
		// Values beyond ±MAX_EXTENT are capped before rounding, so the long from Math.round always
		// fits in an int.
		return (int)Math.round(Math.max(-MAX_EXTENT, Math.min(MAX_EXTENT, x)));
	}

	public static int clampY(double y) {
		return (int)Math.round(Math.max(-MAX_EXTENT, Math.min(MAX_EXTENT, y)));
	}
}
