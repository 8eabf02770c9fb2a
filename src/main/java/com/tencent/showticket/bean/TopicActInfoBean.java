package com.tencent.showticket.bean;

import java.util.ArrayList;

public class TopicActInfoBean {

	/**
	 * Both default to "", so the getters do not return null unless null is set.
	 */
	private String title = "";
	private String subtitle = "";

	/**
	 * Created in the constructor, so the null check in addShow always passes. getShows returns
	 * this same list.
	 */
	private ArrayList<ShowSimpleBean> shows = null;

	public TopicActInfoBean() {
		shows = new ArrayList<ShowSimpleBean>();
	}

	public String getTitle() {
		return title;
	}

	public void addShow(ShowSimpleBean show) {
		if (shows != null) {
			shows.add(show);
		}
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public ArrayList<ShowSimpleBean> getShows() {
		return shows;
	}

}
