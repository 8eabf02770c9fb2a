package com.tencent.showticket.bean;

/**
 * 一个票夹信息
 */
public class MyTicketBean {
	/** 票ID */
	private String ticketCode = null;
	/** 演出名称 */
	private String showName = null;
	/**场馆名称*/
	private String venueName = null;
	/**座位信息*/
	private String seatInfo = null;
	/**演出时间*/
	private String showTime = null;
	/**总票数*/
	private int quantity = 0;
	/**可用票数*/
	private int validCount = 0;
	/**退款票数*/
	private int refundCount = 0;
	/**使用状态*/
	private String status = null;
	/**二维码*/
	private String qrCode = null;
	
	/**
	 * Counts default to 0 and strings to null. quantity, validCount and refundCount are set
	 * separately; nothing keeps valid plus refunded within quantity.
	 */
	public String getShowName() {
		return showName;
	}
	/**
	 * quantity has a setter but no getter in this class.
	 */
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
	
	public void setShowName(String showName) {
		this.showName = showName;
	}
	public String getVenueName() {
		return venueName;
	}
	
	public void setValidCount(int validCount) {
		this.validCount = validCount;
	}
	
	public void setVenueName(String venueName) {
		this.venueName = venueName;
	}
	public String getSeatInfo() {
		return seatInfo;
	}
	
	public void setRefundCount(int refundCount) {
		this.refundCount = refundCount;
	}
	
	public void setSeatInfo(String seatInfo) {
		this.seatInfo = seatInfo;
	}
	
	public String getShowTime() {
		return showTime;
	}
	public void setShowTime(String showTime) {
		this.showTime = showTime;
	}
	public String getTicketCode() {
		return ticketCode;
	}
	public void setTicketCode(String ticketCode) {
		this.ticketCode = ticketCode;
	}
	
	public int getValidCount() {
		return validCount;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
	public int getRefundCount() {
		return refundCount;
	}
	
	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}
	public String getStatus() {
		return status;
	}
	public String getQrCode() {
		return qrCode;
	}
}
