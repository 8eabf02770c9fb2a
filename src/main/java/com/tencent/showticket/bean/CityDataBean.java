package com.tencent.showticket.bean;

public class CityDataBean {
	private CityBean city = null;
	private String source = null;
	private int total = 0;
	
	/**
	 * The CityBean is built here, so the city accessors below never meet a null city.
	 */
	public CityDataBean() {
		city = new CityBean();
	}

	public int getCityId() {
		return city.getId();
	}
	public void setCityId(int id) {
		city.setId(id);
	}
	public void setCityName(String name) {
		city.setName(name);
	}
	public String getCityName() {
		return city.getName();
	}
	
	/**
	 * total and source are stored as given.
	 */
	public void setTotal(int total) {
		this.total = total;
	}
	
	public void setCityCode(String code) {
		city.setCode(code);
	}
	public String getCityCode() {
		return city.getCode();
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getSource() {
		return source;
	}
	
}
