/*
 * Pairs a CityBean with a city's show types and show count. The ID, name and pinyin accessors pass
 * straight through to the CityBean built in the constructor, so that object is never null.
 */
package com.tencent.showticket.bean;

public class CityDataBean {
	private CityBean city = null;
	private String types = null;
	private int showCount = 0;
	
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
	 * showCount and types are stored as given.
	 */
	public void setShowCount(int showCount) {
		this.showCount = showCount;
	}
	
	public void setPinyin(String pinyin) {
		city.setPinyin(pinyin);
	}
	public String getPinyin() {
		return city.getPinyin();
	}

	public void setTypes(String types) {
		this.types = types;
	}

	public String getTypes() {
		return types;
	}
	
}
