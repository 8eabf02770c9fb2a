/*
 * Static helpers shared by the map SDK. Server coordinate strings are parsed and passed through
 * CoordConverter to make GeoPoints, and degrees go back to clamped server Points. The shared
 * static context serves the connectivity check, and the helpers also cover zlib inflation and the
 * key/appname suffix for query URLs.
 */
package com.tencent.mapapi.common;

import android.content.Context;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.mapapi.tiles.GeoPoint;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.zip.Inflater;

/**
 * 地图SDK的公用方法：网络状态、数据解压、坐标转换和鉴权参数。
 */
public class MapApiUtil {
	/** 应用上下文，由QAppKeyCheck.start和QSearch.setContext设置。 */
	public static Context context = null;

	/**
	 * 网络是否可用；无法判断时(无上下文或无权限)视为可用。
	 */
	public static boolean isNetworkAvailable() {
		// A null context throws here and falls into the catch, so the result is true.
		try {
			ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			return info != null && info.isConnected();
		} catch(Exception e) {
			return true;
		}
	}

	/**
	 * zlib解压。失败时返回null。
	 */
	public static byte[] inflate(byte[] data) {
		if(data == null || data.length == 0)
			return null;
		Inflater inflater = new Inflater();
		try {
			inflater.setInput(data);
			// The output buffer starts at four times the input size as a growth guess; it expands
			// if the data inflates further.
			ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 4);
			byte[] buf = new byte[4096];
			while(!inflater.finished()) {
				int n = inflater.inflate(buf);
				// Zero bytes while the inflater wants more input means the stream is truncated.
				// Needing a dictionary means none can be supplied here. Returning null in either
				// case keeps the loop from spinning forever.
				if(n == 0 && (inflater.needsInput() || inflater.needsDictionary()))
					return null;
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		} catch(Exception e) {
			return null;
		} finally {
			// end() frees the inflater's native memory on every path.
			inflater.end();
		}
	}

	/**
	 * 服务器坐标字符串转为GeoPoint。
	 */
	public static GeoPoint toGeoPoint(String x, String y) {
		// Strings are parsed as float and truncated toward zero, so "123.9" becomes 123 before
		// conversion.
		int pointX = (int)Float.parseFloat(x);
		int pointY = (int)Float.parseFloat(y);
		// Degrees are scaled to microdegrees and truncated. x 0 and y 0 give GeoPoint(0, 0).
		int latE6 = (int)(CoordConverter.toLatDeg(CoordConverter.toLatRad(pointY)) * 1e6);
		int lonE6 = (int)(CoordConverter.toLonDeg(CoordConverter.toLonRad(pointX)) * 1e6);
		return new GeoPoint(latE6, lonE6);
	}

	/**
	 * 解析折线点串"x0,y0,x1,y1,..."(服务器坐标)，依次加入out。空串不加任何点。
	 */
	public static void parsePoints(String s, List<GeoPoint> out) {
		if(s == null || s.length() == 0)
			return;
		String[] values = s.split(",");
		// Values are taken in pairs, so an odd count drops the last value: "1,2,3" adds one point.
		for(int i = 0; i + 1 < values.length; i += 2)
			out.add(toGeoPoint(values[i], values[i + 1]));
	}

	/**
	 * 经纬度(度)转为服务器坐标。
	 */
	public static Point toServerPoint(double lon, double lat) {
		return new Point(CoordConverter.clampX(CoordConverter.lngToX(lon)), CoordConverter.clampY(CoordConverter.latToY(lat)));
	}

	/**
	 * 每个查询URL末尾的鉴权参数；为null的值不加。
	 */
	public static String buildAuthSuffix(String key, String appName) {
		// Values are appended exactly as given, with no encoding here. If both are null the result
		// is "".
		StringBuilder sb = new StringBuilder();
		if(key != null)
			sb.append("&key=").append(key);
		if(appName != null)
			sb.append("&appname=").append(appName);
		return sb.toString();
	}
}
