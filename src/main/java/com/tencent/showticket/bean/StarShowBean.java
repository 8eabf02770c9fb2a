/*
 * Holds one show in a star's listing: id, partner id, name, time, status and a city kept in an
 * owned CityBean.
 */
package com.tencent.showticket.bean;

public class StarShowBean {

	/**
	 * showId and partnerId start at 0. showName, showTime and showStatus start at null.
	 */
	private int showId = 0;
	private int partnerId = 0;
	/**
	 * Created in the constructor, so setCityId, setCityName and getCityName reach it without a
	 * null check. Only its id and name are written, and only the name is read back.
	 */
	private CityBean city = null;
	private String showName = null;
	private String showTime = null;
	private String showStatus = null;

	public StarShowBean() {
		city = new CityBean();
	}

	public String getCityName() {
		return city.getName();
	}

	public void setCityId(int id) {
		city.setId(id);
	}

	public void setCityName(String name) {
		city.setName(name);
	}

	public int getShowId() {
		return showId;
	}

	public void setShowId(int showId) {
		this.showId = showId;
	}

	public void setShowName(String showName) {
		this.showName = showName;
	}

	public int getPartnerId() {
		return partnerId;
	}

	public void setPartnerId(int partnerId) {
		this.partnerId = partnerId;
	}

	public void setShowTime(String showTime) {
		this.showTime = showTime;
	}

	public String getShowName() {
		return showName;
	}

	public void setShowStatus(String showStatus) {
		this.showStatus = showStatus;
	}

	public String getShowTime() {
		return showTime;
	}

	public String getShowStatus() {
		return showStatus;
	}

}
