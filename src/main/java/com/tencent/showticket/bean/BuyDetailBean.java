package com.tencent.showticket.bean;

import java.util.ArrayList;

/**
 * Only city and tickets are built in the constructor; every other field starts null or 0.
 */
public class BuyDetailBean {
	/**城市BEAN  字段：城市ID、城市名称 */
	private CityBean city = null;
	/**页码 */
	private int pageIndex = 0;
	/**一页数量 */
	private int pageSize = 0;
	/**演出名称 */
	private String showName = null;
	/**演出场次信息 */
	private ArrayList tickets = null;
	/**场馆名称*/
	private String hall = null;
	/**演出日期*/
	private String date = null;
	/**场馆名称*/
	private String venueName = null;
	/**购买票数 */
	private int ticketCount = 0;
	/** 座位信息 */
	private String seatDesc = null;
	/** 票类型 */
	private String ticketType = null;
	/** 订单编号 */
	private String orderNo = null;
	/** 备注 */
	private String remark = null;
	/** 手机号 */
	private String phone = null;
	/** 单张票价格 */
	private String price = null;
	/** 演出地址 */
	private String address = null;
	

	
	public BuyDetailBean() {
		city = new CityBean();
		tickets = new ArrayList();
	}

	public String getShowName() {
		return showName;
	}
	
	/**
	 * City id and name go into the embedded CityBean, not into fields of this class.
	 */
	public void setCityId(int cityId) {
		city.setId(cityId);
	}
	
	/**
	 * Tickets are appended in call order and kept as given, duplicates and null included.
	 */
	public void addTicket(TicketBean buyCgi) {
		tickets.add(buyCgi);
	}
	
	public void setCityName(String cityName) {
		city.setName(cityName);
	}
	
	public ArrayList getTickets() {
		return tickets;
	}
	
	/**
	 * Any int is stored; zero or negative counts are not rejected.
	 */
	public void setTicketCount(int ticketCount) {
		this.ticketCount = ticketCount;
	}
	
	public void setShowName(String showName) {
		this.showName = showName;
	}
	
	public String getDate() {
		return date;
	}

	public void setHall(String hall) {
		this.hall = hall;
	}
	
	public String getPrice() {
		return price;
	}

	public void setDate(String date) {
		this.date = date;
	}
	
	public String getAddress() {
		return address;
	}
	
	public void setVenueName(String venueName) {
		this.venueName = venueName;
	}
	
	public void setSeatDesc(String seatDesc) {
		this.seatDesc = seatDesc;
	}
	
	public void setTicketType(String ticketType) {
		this.ticketType = ticketType;
	}
	
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	
	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	public void setPrice(String price) {
		this.price = price;
	}
	
	public void setAddress(String address) {
		this.address = address;
	}
}
