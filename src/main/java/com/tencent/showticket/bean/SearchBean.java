package com.tencent.showticket.bean;

public class SearchBean {

	/**
	 * Never null after construction. Only its id and name are written from this class.
	 */
	private CityBean city = null;
	private String keyword = null;
	private String date = null;
	private String time = null;
	private int page = 0;
	private String sort = null;
	private int pageSize = 0;
	private String theater = null;
	private String type = null;
	private String area = null;
	private String genre = null;
	private String region = null;
	private String tag = null;
	private String status = null;
	/**
	 * total, page and pageSize default to 0 until a setter supplies them. The strings default to
	 * null.
	 */
	private int total = 0;

	/**
	 * The city is built here, so setCityCode and setCityName can write into it without a null
	 * check.
	 */
	public SearchBean() {
		city = new CityBean();
	}

	public String getKeyword() {
		return keyword;
	}

	public void setCityCode(int id) {
		city.setId(id);
	}

	public void setCityName(String name) {
		city.setName(name);
	}

	public String getDate() {
		return date;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getTime() {
		return time;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public int getPage() {
		return page;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getTheater() {
		return theater;
	}

	public void setTheater(String theater) {
		this.theater = theater;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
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

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public int getTotal() {
		return total;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
