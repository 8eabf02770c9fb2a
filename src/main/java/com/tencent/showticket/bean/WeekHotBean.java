/*
 * Holds one entry: a show with id, partner, name, hall, time, picture, like count and a city, plus
 * an isAct flag with an act URL and a title. Strings with no initialiser start as null.
 * getDisplayDate builds a short label from two slices of showTime, and every other member stores
 * or returns a value unchanged.
 */
package com.tencent.showticket.bean;

public class WeekHotBean {

	private int showId = 0;
	private int partnerId = 0;
	private String showName;
	/**
	 * Created in the constructor. setCityName and setCityCode write into it, and getCityName reads
	 * the name back.
	 */
	private CityBean city = null;
	private int likeCount = 0;
	private String hallName;
	private int isAct = 0;
	private String showTime;
	private String picUrl;
	private String actUrl;
	private String title;

	public WeekHotBean() {
		city = new CityBean();
	}

	public int getShowId() {
		return showId;
	}

	public void setShowId(int showId) {
		this.showId = showId;
	}

	public void setCityName(String name) {
		city.setName(name);
	}

	public int getPartnerId() {
		return partnerId;
	}

	public void setPartnerId(int partnerId) {
		this.partnerId = partnerId;
	}

	public void setShowName(String showName) {
		this.showName = showName;
	}

	public String getCityName() {
		return city.getName();
	}

	public void setCityCode(int id) {
		city.setId(id);
	}

	public void setHallName(String hallName) {
		this.hallName = hallName;
	}

	public String getShowName() {
		return showName;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public void setShowTime(String showTime) {

		this.showTime = showTime;
	}

	public String getHallName() {
		return hallName;
	}

	public void setIsAct(int isAct) {
		this.isAct = isAct;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setActUrl(String actUrl) {
		this.actUrl = actUrl;
	}

	/**
	 * Returns characters 4-6 and 6-8 of a 14-character show time joined as
	 * "MM-dd", or an empty string for any other length.
	 */
	public String getDisplayDate() {

		StringBuffer date = new StringBuffer();
		// The null test comes first, so a null showTime returns "" before trim can throw. Trimming
		// before measuring means " 20140512193000 " with outer spaces still counts as 14
		// characters.
		if (showTime == null || showTime.trim().length() != 14) {
			return "";
		}

		// showTime cannot be null here, because the null case already returned above.
		if (showTime != null) {

			// For "20140512193000", substring(4, 6) gives "05" and substring(6, 8) gives "12", so
			// the result is "05-12".
			date.append(showTime.trim().substring(4, 6));
			date.append("-");
			date.append(showTime.trim().substring(6, 8));

		}
		return date.toString();

	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public int getIsAct() {
		return isAct;
	}

	public String getActUrl() {
		return actUrl;
	}

	public String getTitle() {
		return title;
	}

}
