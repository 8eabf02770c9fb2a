package com.tencent.showticket.bean;

public class TopicStarBean {

	/**
	 * starId is a String here, unlike the int in StarBean and StarShowBean. Unset fields read as
	 * "".
	 */
	private String starId = "";
	private String starName = "";
	private String avatarUrl = "";
	private String starUrl = "";

	public String getStarId() {
		return starId;
	}

	public void setStarId(String starId) {
		this.starId = starId;
	}

	public String getStarName() {
		return starName;
	}

	public void setStarName(String starName) {
		this.starName = starName;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public String getStarUrl() {
		return starUrl;
	}

	public void setStarUrl(String starUrl) {
		this.starUrl = starUrl;
	}

}
