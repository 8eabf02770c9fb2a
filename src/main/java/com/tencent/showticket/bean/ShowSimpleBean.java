package com.tencent.showticket.bean;

import java.io.Serializable;

/**
 * Serializable, so a written instance needs every non-transient field to serialize. city is never
 * null, so CityBean must be serializable too.
 */
public class ShowSimpleBean implements Serializable {

	private CityBean city = null;
	private String showName = null;
	private int ticketCount = 0;
	private String posterUrl = null;
	private String venue = null;
	private String startTime = null;
	private String endTime = null;
	private int score = 0;
	private String area = null;
	private String genre = null;
	private String imageUrl = null;
	private int hotRank = 0;

	/**
	 * Builds the city up front so the city setters never see null. The other strings stay null
	 * until set.
	 */
	public ShowSimpleBean() {
		city = new CityBean();
	}

	public String getShowName() {
		return showName;
	}

	public void setCityCode(int id) {
		city.setId(id);
	}

	public void setCityName(String name) {
		city.setName(name);
	}

	public int getTicketCount() {
		return ticketCount;
	}

	public void setTicketCount(int ticketCount) {
		this.ticketCount = ticketCount;
	}

	public void setShowName(String name) {
		showName = name;
	}

	public String getVenue() {
		return venue;
	}

	/**
	 * The score is stored as given, with no scaling or bounds.
	 */
	public void setScore(int originalScore) {
		score = originalScore;
	}

	public void setPosterUrl(String posterUrl) {
		this.posterUrl = posterUrl;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setHotRank(int hotRank) {
		this.hotRank = hotRank;
	}

	public void setVenue(String venue) {
		this.venue = venue;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public int getScore() {
		return score;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getGenre() {
		return genre;
	}

	public void setGenre(String genre) {
		this.genre = genre;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public int getHotRank() {
		return hotRank;
	}

}
