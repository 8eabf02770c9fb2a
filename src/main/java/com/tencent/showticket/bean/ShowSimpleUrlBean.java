package com.tencent.showticket.bean;

import java.util.ArrayList;

public class ShowSimpleUrlBean {
	private int page = 0;
	private int total = 0;
	/**
	 * One page of shows. The list is created in the constructor, and getShows returns it directly
	 * rather than a copy.
	 */
	private ArrayList<ShowSimpleBean> shows = null;

	public ShowSimpleUrlBean() {
		shows = new ArrayList<ShowSimpleBean>();

	}

	public int getTotal() {
		return total;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void addShow(ShowSimpleBean show) {
		shows.add(show);
	}

	public ArrayList<ShowSimpleBean> getShows() {
		return shows;
	}

	public void setTotal(int total) {
		this.total = total;
	}

}
