package com.tencent.showticket.bean;

public class StarShowBean {

	/**
	 * starId and ticketCount start at 0. name, avatar and intro start at null.
	 */
	private int starId = 0;
	private int ticketCount = 0;
	private CityBean city = null;
	private String name = null;
	private String avatar = null;
	private String intro = null;

	/**
	 * The city is created here, so getCityName and the city setters always reach the same
	 * CityBean.
	 */
	public StarShowBean() {
		city = new CityBean();
	}

	public String getCityName() {
		return city.getName();
	}

	public void setCityCode(int id) {
		city.setId(id);
	}

	public void setCityName(String name) {
		city.setName(name);
	}

	public int getStarId() {
		return starId;
	}

	public void setStarId(int starId) {
		this.starId = starId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getTicketCount() {
		return ticketCount;
	}

	public void setTicketCount(int ticketCount) {
		this.ticketCount = ticketCount;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getName() {
		return name;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getIntro() {
		return intro;
	}

}
