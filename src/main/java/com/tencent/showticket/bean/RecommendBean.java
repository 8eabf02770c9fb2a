package com.tencent.showticket.bean;

/**
 * All three strings stay null until their setters run.
 */
public class RecommendBean {

	private String title = null;
	private String cover = null;
	private String link = null;

	public RecommendBean() {

	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setLink(String link) {
		this.link = link;
	}

}
