/*
 * Serializable snapshot of a location, with place names, a time tag and coordinates. The
 * no-argument constructor leaves the strings empty and the numbers at 0.
 */
package com.tencent.showticket.bean;

import java.io.Serializable;

public class GPSInfo implements Serializable{
	private String province = "";
	private String city = "";
	private String address = "";
	private String area = "";
	private long timeTag = 0;
	private double latitude = 0.0;
	private double longitude = 0.0;
	
	public GPSInfo() {
	}
	
	public GPSInfo(String p_province, String p_city, String p_address, String p_area, long p_timeTag, double p_latitude, double p_longitude)
	{
		province = p_province;
		city = p_city;
		address = p_address;
		area = p_area;
		timeTag = p_timeTag;
		latitude = p_latitude;
		longitude = p_longitude;
	}

	public String getProvince() {
		return province;
	}
	
	public String getCity() {
		return city;
	}
	
	/**
	 * The district is stored in the area field, so this returns area.
	 */
	public String getDistrict() {
		return area;
	}
	
	public double getLatitude() {
		return latitude;
	}
	
	public double getLongitude() {
		return longitude;
	}
	
	@Override
	public String toString()
	{
		// Builds JSON-style text that leaves out province; for city A, address B, area C, timeTag
		// 5, lat 1.5 and lon 2.0 it gives
		// {"city":"A","addr":"B","area":"C","timeTag":5,"lat":1.5,"lon":2.0}.
		StringBuffer sb = new StringBuffer();
		sb.append("{");
		sb.append("\"city\":").append("\""+city +"\"");
		sb.append(",");
		sb.append("\"addr\":").append("\""+address +"\"");
		sb.append(",");
		sb.append("\"area\":").append("\""+area +"\"");
		sb.append(",");
		sb.append("\"timeTag\":").append(timeTag);
		sb.append(",");
		sb.append("\"lat\":").append(latitude);
		sb.append(",");
		sb.append("\"lon\":").append(longitude);
		sb.append("}");
		return sb.toString();
	}
	
}
