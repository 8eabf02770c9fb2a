/*
 * Holds one queried ticket entry as a date, station, count and index. Each is set and read through
 * plain accessors with no checks or conversion.
 */
package com.tencent.showticket.bean;

public class QueryTicketBean {

	private String date = null;
	/**
	 * count and index stay 0, and date and station stay null, until their setters run.
	 */
	private int count = 0;
	private String station = null;
	private int index = 0;

	public QueryTicketBean() {

	}

	public String getDate() {
		return date;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public int getCount() {
		return count;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setStation(String station) {
		this.station = station;
	}

	public String getStation() {
		return station;
	}

	public int getIndex() {
		return index;
	}

}
