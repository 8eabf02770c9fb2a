/*
 * Holds one show inside a followed star's list; CollectStarBean.toJson reads its getters to build
 * each entry of the "show" array. The String fields start null, unlike CollectShowBean's empty
 * strings, while clickState starts true.
 */
package com.tencent.showticket.bean;

public class CollectStarShowBean {
	private String id;
	private String name;
	private String partId;
	private String time;
	private String city;
	
	/** 点击状态 */
	private boolean clickState	= true;

	public String getId() {
		return id;
	}
	public void setId(String p_id) {
		this.id = p_id;
	}
	
	public void setClickState(boolean p_clickState) {
		clickState = p_clickState;
	}
	
	public String getName() {
		return name;
	}
	public void setName(String p_name) {
		this.name = p_name;
	}
	
	public String getPartId() {
		return partId;
	}
	public void setPartId(String p_partId) {
		this.partId = p_partId;
	}
	
	public String getTime() {
		return time;
	}
	public void setTime(String p_time) {
		this.time = p_time;
	}
	
	public String getCity() {
		return city;
	}
	public void setCity(String p_city) {
		this.city = p_city;
	}
	
	public boolean isClickState() {
		return clickState;
	}
}
