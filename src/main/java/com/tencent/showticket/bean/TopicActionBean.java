package com.tencent.showticket.bean;

/**
 * Every field is a String defaulting to "", including the id, so getters return null
 * only after null is set.
 */
public class TopicActionBean {

	private String actId = "";
	private String h5Title = "";
	private String h5Url = "";
	private String isH5 = "";
	/**
	 * name is the page title; showIds is kept as given, with no parsing.
	 */
	private String name = "";
	private String showIds = "";
	private String picUrl = "";

	public String getActId() {
		return actId;
	}

	public void setActId(String actId) {
		this.actId = actId;
	}

	public String getH5Title() {
		return h5Title;
	}

	public void setH5Title(String h5Title) {
		this.h5Title = h5Title;
	}

	public String getH5Url() {
		return h5Url;
	}

	public void setH5Url(String h5Url) {
		this.h5Url = h5Url;
	}

	public String getIsH5() {
		return isH5;
	}

	public void setIsH5(String isH5) {
		this.isH5 = isH5;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getShowIds() {
		return showIds;
	}

	public void setShowIds(String showIds) {
		this.showIds = showIds;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
}
