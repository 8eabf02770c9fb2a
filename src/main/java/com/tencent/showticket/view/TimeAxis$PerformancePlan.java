package com.tencent.showticket.view;

/**
 * One point on the axis. It is either a label, drawn as a rounded box with text, or a plan with a
 * title, subtitle and state.
 */
public class TimeAxis$PerformancePlan {
	private boolean isLabel;
	String label;
	private String title;
	private String subtitle;
	private float position;
	private int state;
	
	public TimeAxis$PerformancePlan() {
		this.isLabel = false;
		this.label = null;
		this.title = null;
		this.subtitle = null;
		this.position = 0;
	}
	
	/**
	 * Labels are never coloured by state, so state stays at its default of 0.
	 */
	public TimeAxis$PerformancePlan(String label) {
		this.isLabel = true;
		this.label = label;
	}
	
	/**
	 * State 1, 2 or 3 selects the colours in TimeAxis.draw. State 2 also marks the plan scrolled
	 * to.
	 */
	public TimeAxis$PerformancePlan(String title, String subtitle, int state) {
		this.isLabel = false;
		this.title = title;
		this.subtitle = subtitle;
		this.state = state;
	}
	
	public void setPosition(float offset) {
		this.position = offset;
	}
	
	public void setState(int state) {
		this.state = state;
	}
	
	public boolean isLabel() {
		return this.isLabel;
	}

	public String getTitle() {
		return this.title;
	}
	
	public String getSubtitle() {
		return this.subtitle;
	}

	public float getPosition() {
		return this.position;
	}
	
	public int getState() {
		return this.state;
	}
}
