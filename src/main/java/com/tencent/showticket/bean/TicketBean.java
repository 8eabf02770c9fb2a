package com.tencent.showticket.bean;

/**
 * One ticket. quantity starts at 0 and every string starts at null until its setter runs.
 */
public class TicketBean {

	private String ticketCode = null;
	private int quantity = 0;
	private String seatInfo = null;
	private String showDate = null;
	private String remark = null;
	/**
	 * Plain text rather than a fixed set of values, so compare it as a string.
	 */
	private String status = null;

	public TicketBean() {

	}

	public String getTicketCode() {
		return ticketCode;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void setTicketCode(String ticketCode) {
		this.ticketCode = ticketCode;
	}

	public String getSeatInfo() {
		return seatInfo;
	}

	public void setSeatInfo(String seatInfo) {
		this.seatInfo = seatInfo;
	}

	public String getShowDate() {
		return showDate;
	}

	public void setShowDate(String showDate) {
		this.showDate = showDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
