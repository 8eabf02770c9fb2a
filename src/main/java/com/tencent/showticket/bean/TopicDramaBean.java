/*
 * Holds one drama entry's link, name, picture and title as text. Each starts as an empty string,
 * so the getters return "" rather than null unless null is set.
 */
package com.tencent.showticket.bean;

public class TopicDramaBean {

	private String linkUrl = "";
	private String name = "";
	private String picUrl = "";
	private String title = "";

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
