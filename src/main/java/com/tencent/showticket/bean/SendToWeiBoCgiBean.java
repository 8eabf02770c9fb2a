package com.tencent.showticket.bean;

/**
 * Text, picture link and page link. Each stays null until its setter runs.
 */
public class SendToWeiBoCgiBean {

	private String text = null;
	private String picUrl = null;
	private String url = null;

	public SendToWeiBoCgiBean() {

	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
