/*
 * Holds one search result for a show: names, hall, type, a price range kept as text, a start and
 * end time, status, like count and a city held inside an owned CityBean. City id and name have no
 * fields of their own here. They pass through delegating setters into that CityBean, and
 * getCityName reads the name back from it. Every other member stores or returns its value
 * unchanged.
 */
package com.tencent.showticket.bean;

public class SearchBean {

	/**
	 * Only this CityBean's id and name are written, through setCityId and setCityName. Callers
	 * never receive the CityBean itself, only its name through getCityName.
	 */
	private CityBean city = null;
	private String partnerName = null;
	private String showTimeBeg = null;
	private String showTimeEnd = null;
	private int showId = 0;
	private String showStatus = null;
	private int partnerId = 0;
	private String hallName = null;
	private String typeName = null;
	/**
	 * Prices are kept as text, so comparing them as strings orders "90" after "100". Numeric
	 * comparison needs parsing by the caller.
	 */
	private String maxPrice = null;
	private String minPrice = null;
	private String showLogo = null;
	private String showName = null;
	private String starName = null;
	/**
	 * likeCount, showId and partnerId default to 0 until a setter supplies them. The strings default to
	 * null.
	 */
	private int likeCount = 0;

	/**
	 * The city is built here, so setCityId and setCityName can write into it without a null
	 * check.
	 */
	public SearchBean() {
		city = new CityBean();
	}

	public String getPartnerName() {
		return partnerName;
	}

	public void setCityId(int id) {
		city.setId(id);
	}

	/**
	 * Reads through to the owned CityBean and returns whatever name it currently holds. That is
	 * whatever setCityName last passed in, or the CityBean's own starting value before then.
	 */
	public String getCityName() {
		return city.getName();
	}

	public void setCityName(String name) {
		city.setName(name);
	}

	public String getShowTimeBeg() {
		return showTimeBeg;
	}

	public void setShowId(int showId) {
		this.showId = showId;
	}

	public void setPartnerName(String partnerName) {
		this.partnerName = partnerName;
	}

	public String getShowTimeEnd() {
		return showTimeEnd;
	}

	public void setPartnerId(int partnerId) {
		this.partnerId = partnerId;
	}

	public void setShowTimeBeg(String showTimeBeg) {
		this.showTimeBeg = showTimeBeg;
	}

	public int getShowId() {
		return showId;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public void setShowTimeEnd(String showTimeEnd) {
		this.showTimeEnd = showTimeEnd;
	}

	public int getPartnerId() {
		return partnerId;
	}

	public void setShowStatus(String showStatus) {
		this.showStatus = showStatus;
	}

	public String getHallName() {
		return hallName;
	}

	public void setHallName(String hallName) {
		this.hallName = hallName;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getMaxPrice() {
		return maxPrice;
	}

	public void setMaxPrice(String maxPrice) {
		this.maxPrice = maxPrice;
	}

	public String getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(String minPrice) {
		this.minPrice = minPrice;
	}

	public String getShowLogo() {
		return showLogo;
	}

	public void setShowLogo(String showLogo) {
		this.showLogo = showLogo;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public String getShowName() {
		return showName;
	}

	public void setShowName(String showName) {
		this.showName = showName;
	}

	public void setStarName(String starName) {
		this.starName = starName;
	}

}
