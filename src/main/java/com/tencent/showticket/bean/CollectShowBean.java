/*
 * Holds one favourite show and turns it into a JSONObject. Every String field starts as an empty
 * string rather than null, and clickState starts true.
 */
package com.tencent.showticket.bean;

import org.json.JSONObject;

public class CollectShowBean {
	private String id = "";
	private String date	= "";
	private String hall	= "";
	private String name	= "";
	private String partId	= "";
	private String status	= "";
	private String createTime = "";
	
	/** 点击状态 */
	private boolean clickState	= true;
	
	
	public String getId() {
		return id;
	}
	public void setId(String p_id) {
		this.id = p_id;
	}
	
	/**
	 * clickState is set apart from the other fields and is written out by toJson alongside them.
	 */
	public void setClickState(boolean p_clickState) {
		clickState = p_clickState;
	}
	
	public String getDate() {
		return date;
	}
	public void setDate(String p_date) {
		this.date = p_date;
	}
	
	public String getHall() {
		return hall;
	}
	public void setHall(String p_hall) {
		this.hall = p_hall;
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
	
	public String getStatus() {
		return status;
	}
	public void setStatus(String p_status) {
		this.status = p_status;
	}
	
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String p_createTime) {
		this.createTime = p_createTime;
	}
	
	public boolean isClickState() {
		return clickState;
	}
	
	/**
	 * Writes partId under "partid", createTime under "cretime" and clickState under "clickstate";
	 * the other keys match the field names. Any exception while building prints its stack trace
	 * and makes the result null, so callers must check for null.
	 */
	public JSONObject toJson() {
		JSONObject jObject = null;

		try {
			jObject = new JSONObject();
			jObject.put("id", id);
			jObject.put("date", date);
			jObject.put("hall", hall);
			jObject.put("name", name);
			jObject.put("partid", partId);
			jObject.put("status", status);
			jObject.put("cretime", createTime);
			jObject.put("clickstate", clickState);
		} catch (Exception e) {
			e.printStackTrace();
			jObject = null;
		}

		return jObject;
	}
}
