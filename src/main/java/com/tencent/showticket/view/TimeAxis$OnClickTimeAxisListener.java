package com.tencent.showticket.view;

/**
 * Callback for a tap on the axis. The argument is an index into the plans list.
 */
public interface TimeAxis$OnClickTimeAxisListener {
	
	public void onPlanClicked(int selectedIndex);
}
