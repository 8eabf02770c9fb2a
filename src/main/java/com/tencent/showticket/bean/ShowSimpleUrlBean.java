/*
 * Holds one page of simple show entries: the starting index, the total count and the shows added
 * in order.
 */
package com.tencent.showticket.bean;

import java.util.ArrayList;

public class ShowSimpleUrlBean {
	private int indexBegin = 0;
	private int totalNum = 0;
	/**
	 * Created in the constructor. getShows returns this same list, so callers appending to it
	 * change this page.
	 */
	private ArrayList<ShowSimpleBean> shows = null;

	public ShowSimpleUrlBean() {
		shows = new ArrayList<ShowSimpleBean>();

	}

	public int getTotalNum() {
		return totalNum;
	}

	public void setIndexBegin(int indexBegin) {
		this.indexBegin = indexBegin;
	}

	public void addShow(ShowSimpleBean show) {
		shows.add(show);
	}

	public ArrayList<ShowSimpleBean> getShows() {
		return shows;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}

}
