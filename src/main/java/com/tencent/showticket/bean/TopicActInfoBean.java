/*
 * Holds a topic's description and image text, both starting as "", plus a list of ShowSimpleBean
 * entries appended by addShow.
 */
package com.tencent.showticket.bean;

import java.util.ArrayList;

public class TopicActInfoBean {

	private String topDesc = "";
	private String topImg = "";

	private ArrayList<ShowSimpleBean> shows = null;

	public TopicActInfoBean() {
		shows = new ArrayList<ShowSimpleBean>();
	}

	public String getTopDesc() {
		return topDesc;
	}

	/**
	 * The list is made in the constructor and never reassigned, so this check passes and the show
	 * is appended.
	 */
	public void addShow(ShowSimpleBean show) {
		if (shows != null) {
			shows.add(show);
		}
	}

	public void setTopDesc(String topDesc) {
		this.topDesc = topDesc;
	}

	public String getTopImg() {
		return topImg;
	}

	public void setTopImg(String topImg) {
		this.topImg = topImg;
	}

	public ArrayList<ShowSimpleBean> getShows() {
		return shows;
	}

}
