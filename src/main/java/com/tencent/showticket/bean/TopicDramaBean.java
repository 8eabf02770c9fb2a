package com.tencent.showticket.bean;

/**
 * All four fields are strings defaulting to "", so an unset id reads as "", not as null or 0.
 */
public class TopicDramaBean {

	private String dramaId = "";
	private String dramaName = "";
	private String posterUrl = "";
	private String dramaUrl = "";

	public String getDramaId() {
		return dramaId;
	}

	public void setDramaId(String dramaId) {
		this.dramaId = dramaId;
	}

	public String getDramaName() {
		return dramaName;
	}

	public void setDramaName(String dramaName) {
		this.dramaName = dramaName;
	}

	public String getPosterUrl() {
		return posterUrl;
	}

	public void setPosterUrl(String posterUrl) {
		this.posterUrl = posterUrl;
	}

	public String getDramaUrl() {
		return dramaUrl;
	}

	public void setDramaUrl(String dramaUrl) {
		this.dramaUrl = dramaUrl;
	}

}
