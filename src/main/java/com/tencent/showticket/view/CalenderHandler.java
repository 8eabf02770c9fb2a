/*
 * Handler that, on message code 1, pushes the owner's three date collections into its three month
 * views and scrolls the month container back to its top-left corner.
 */
package com.tencent.showticket.view;

import android.os.Handler;
import android.os.Message;

class CalenderHandler extends Handler {
	final CalenderView owner;
	
	CalenderHandler(CalenderView calenderView) {
		owner = calenderView;
	}
	
	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			owner.firstMonthView.setDayStates(owner.selectedDates);
			owner.secondMonthView.setDayStates(owner.eventDates);
			owner.thirdMonthView.setDayStates(owner.noticeDates);
			owner.monthScrollView.scrollTo(0, 0);
			break;
		}
		
		super.handleMessage(message);
	}
}
