package com.tencent.showticket.bean;

import java.util.ArrayList;

/**
 * Detail of one show. String fields start as "" rather than null, so getters return "" until set.
 * Ints start at 0.
 */
public class ShowDetailBean {

	private int showId = 0;
	private int minPrice = 0;
	private String title = "";
	private CityBean city = null;
	private String venue = "";
	private String date = "";
	private String time = "";
	private String address = "";
	private String description = "";
	private int status = 0;
	private String picUrl = "";
	private String cover = "";
	private String detailUrl = "";
	private String tag = "";
	private int duration = 0;
	private int saleCount = 0;
	private String dateRange = "";
	private int rank = 0;
	private String notice = "";
	private String rule = "";

	private ArrayList<RecommendBean> recommends = null;

	/**
	 * city and recommends are created here, so setCityName, setCityCode and addRecommend never
	 * meet a null field.
	 */
	public ShowDetailBean() {

		city = new CityBean();
		recommends = new ArrayList<RecommendBean>();
	}

	public int getShowId() {
		return showId;
	}

	public void setShowId(int showId) {
		this.showId = showId;
	}

	/**
	 * Appends in call order. Duplicates are kept.
	 */
	public void addRecommend(RecommendBean recommed) {
		this.recommends.add(recommed);
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getMinPrice() {
		return minPrice;
	}

	/**
	 * Stores the argument unchanged, with no range check, so a negative price passes through.
	 */
	public void setMinPrice(int i) {
		this.minPrice = i;
	}

	public void setCityName(String name) {
		city.setName(name);
	}

	public String getTitle() {
		return title;
	}

	public void setCityCode(int id) {
		city.setId(id);
	}

	public void setVenue(String venue) {
		this.venue = venue;
	}

	public String getVenue() {
		return venue;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddress() {
		return address;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setSaleCount(int saleCount) {
		this.saleCount = saleCount;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public int getStatus() {
		return status;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTag() {
		return tag;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getDate() {
		return date;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getTime() {
		return time;
	}

	public void setDateRange(String dateRange) {
		this.dateRange = dateRange;
	}

	public String getCover() {
		return cover;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public int getDuration() {
		return duration;
	}

	public void setRule(String rule) {
		this.rule = rule;
	}

	public int getSaleCount() {
		return saleCount;
	}

	public String getNotice() {
		return notice;
	}

	public String getRule() {
		return rule;
	}

}
