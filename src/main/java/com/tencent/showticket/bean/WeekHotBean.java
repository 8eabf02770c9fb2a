package com.tencent.showticket.bean;

public class WeekHotBean {

	private int rank = 0;
	private int heat = 0;
	/**
	 * The strings here have no initializer, so they start null. The ints start at 0.
	 */
	private String showName;
	private CityBean city = null;
	private int weekNo = 0;
	private String venue;
	private int sales = 0;
	private String showTime;
	private String posterUrl;
	private String detailUrl;
	private String shareUrl;

	/**
	 * The city is built here, so getCityName and the city setters never dereference null.
	 */
	public WeekHotBean() {
		city = new CityBean();
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setCityName(String name) {
		city.setName(name);
	}

	public int getHeat() {
		return heat;
	}

	public void setHeat(int heat) {
		this.heat = heat;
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

	public void setVenue(String venue) {
		this.venue = venue;
	}

	public String getShowName() {
		return showName;
	}

	public void setWeekNo(int weekNo) {
		this.weekNo = weekNo;
	}

	public void setShowTime(String showTime) {

		this.showTime = showTime;
	}

	public String getVenue() {
		return venue;
	}

	public void setSales(int sales) {
		this.sales = sales;
	}

	public void setPosterUrl(String posterUrl) {
		this.posterUrl = posterUrl;
	}

	public String getPosterUrl() {
		return posterUrl;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	/**
	 * Returns characters 4-6 and 6-8 of a 14-character show time joined as
	 * "MM-dd", or an empty string for any other length.
	 */
	public String getDisplayDate() {

		StringBuffer date = new StringBuffer();
		// Only a 14-character value is sliced. For example, "20140315193000" yields "03-15".
		if (showTime == null || showTime.trim().length() != 14) {
			return "";
		}

		// Null was already excluded above, so this branch always runs.
		if (showTime != null) {

			date.append(showTime.substring(4, 6));
			date.append("-");
			date.append(showTime.substring(6, 8));

		}
		return date.toString();

	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public int getWeekNo() {
		return weekNo;
	}

	public int getSales() {
		return sales;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public String getShareUrl() {
		return shareUrl;
	}

}
