/*
 * Holds one recommended show as an id, a logo and a partner id. It offers setters only, so no
 * getter reads these values back.
 */
package com.tencent.showticket.bean;

public class RecommendBean {

	private String showId = null;
	private String showLogo = null;
	private String partnerId = null;

	public RecommendBean() {

	}

	public void setShowId(String showId) {
		this.showId = showId;
	}

	public void setShowLogo(String showLogo) {
		this.showLogo = showLogo;
	}

	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

}
