/*
 * Holds one star entry for a topic, with id, image, name and show count all as text starting at
 * "". Because the id and count are strings, any numeric use needs parsing by the caller.
 */
package com.tencent.showticket.bean;

public class TopicStarBean {

	private String starId = "";
	private String starImg = "";
	private String starName = "";
	private String showCount = "";

	public String getStarId() {
		return starId;
	}

	public void setStarId(String starId) {
		this.starId = starId;
	}

	public String getStarImg() {
		return starImg;
	}

	public void setStarImg(String starImg) {
		this.starImg = starImg;
	}

	public String getStarName() {
		return starName;
	}

	public void setStarName(String starName) {
		this.starName = starName;
	}

	public String getShowCount() {
		return showCount;
	}

	public void setShowCount(String showCount) {
		this.showCount = showCount;
	}

}
