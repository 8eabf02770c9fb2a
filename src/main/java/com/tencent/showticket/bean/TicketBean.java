/*
 * Holds one ticket's key, show id, price, time, name and remark. Each is written and read through
 * plain accessors with no checks.
 */
package com.tencent.showticket.bean;

/**
 * One ticket. showId starts at 0 and every string starts at null until its setter runs.
 */
public class TicketBean {

	private String key = null;
	private int showId = 0;
	/**
	 * Price stays text as given, so arithmetic on it needs parsing first.
	 */
	private String price = null;
	private String time = null;
	private String remark = null;
	private String name = null;

	public TicketBean() {

	}

	public String getKey() {
		return key;
	}

	public void setShowId(int showId) {
		this.showId = showId;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
