package com.tencent.showticket.bean;

/**
 * Every field is a String defaulting to "", including the id and the times, so getters return null
 * only after null is set.
 */
public class TopicActionBean {

	private String actionId = "";
	private String actionName = "";
	private String actionUrl = "";
	private String actionType = "";
	/**
	 * Times are kept as given, with no parsing and no check that start comes before end.
	 */
	private String startTime = "";
	private String endTime = "";
	private String coverUrl = "";

	public String getActionId() {
		return actionId;
	}

	public void setActionId(String actionId) {
		this.actionId = actionId;
	}

	public String getActionName() {
		return actionName;
	}

	public void setActionName(String actionName) {
		this.actionName = actionName;
	}

	public String getActionUrl() {
		return actionUrl;
	}

	public void setActionUrl(String actionUrl) {
		this.actionUrl = actionUrl;
	}

	public String getActionType() {
		return actionType;
	}

	public void setActionType(String actionType) {
		this.actionType = actionType;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}
}
