/*
 * Mutable record of one ticket-wallet entry: a code, show and venue names, seat text, show time,
 * three counts, a status and a QR code string. The String fields start null and the counts at 0,
 * and each setter stores its argument without checks.
 */
package com.tencent.showticket.bean;

/**
 * 一个票夹信息
 */
public class MyTicketBean {
	/** 订单ID orderid */
	private String ticketCode = null;
	/** 场馆名称 showhall */
	private String showName = null;
	/** 订单状态 flag */
	private String venueName = null;
	/** 演出时间 showtime */
	private String seatInfo = null;
	/** 演出名称 showname */
	private String showTime = null;
	/** 支付金额 paymoney */
	private int quantity = 0;
	/** 票数 payticketnum */
	private int validCount = 0;
	/** 单张票价 ticketprice */
	private int refundCount = 0;
	/** 可返翻旗币 toreward */
	private String status = null;
	/** 扩展信息 sExt */
	private String qrCode = null;
	
	public String getShowName() {
		return showName;
	}
	/**
	 * quantity has a setter but no getter here, while validCount and refundCount can be read back.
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
	/**
	 * status is stored as raw text; no mapping to a named state happens here.
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	
	public int getRefundCount() {
		return refundCount;
	}
	
	/**
	 * qrCode is kept as the String given; nothing here turns it into an image.
	 */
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
