/*
 * Gathers the details of one show for the buy screen: show name, hall, time, price, seat-map
 * picture and related fields, a CityBean for the city, and a list of TicketBean entries. The
 * constructor builds the CityBean and the list, so setCityId, setCityName and addTicket work on a
 * fresh object without any setup call. Price, status and type ID are kept as Strings exactly as
 * given.
 */
package com.tencent.showticket.bean;

import java.util.ArrayList;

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
	/** 演出时间 ttime */
	private String time = null;
	/** 演出简介 tinfo */
	private String info = null;
	/** 合作方ID tprd */
	private int prd = 0;
	/** 海报 tpic */
	private String pic = null;
	/** 类型名称 */
	private String typeName = null;
	/** 类型ID */
	private String typeId = null;
	/** tprn */
	private String prn = null;
	/** 售票状态 tstatus */
	private String status = null;
	/** 单张票价格 */
	private String price = null;
	/** 座位图 hall_pic */
	private String hallPic = null;
	

	
	public BuyDetailBean() {
		city = new CityBean();
		tickets = new ArrayList();
	}

	public String getShowName() {
		return showName;
	}
	
	/**
	 * City ID and name go into the owned CityBean rather than into fields of this class.
	 */
	public void setCityId(int cityId) {
		city.setId(cityId);
	}
	
	public void addTicket(TicketBean buyCgi) {
		tickets.add(buyCgi);
	}
	
	public void setCityName(String cityName) {
		city.setName(cityName);
	}
	
	/**
	 * Returns the live list; addTicket appends to it in call order, and it is never copied.
	 */
	public ArrayList getTickets() {
		return tickets;
	}
	
	public void setPrd(int prd) {
		this.prd = prd;
	}
	
	public void setShowName(String showName) {
		this.showName = showName;
	}
	
	public String getTime() {
		return time;
	}

	public String getHall() {
		return hall;
	}

	public void setHall(String hall) {
		this.hall = hall;
	}
	
	public String getPrice() {
		return price;
	}

	public void setTime(String time) {
		this.time = time;
	}
	
	public String getHallPic() {
		return hallPic;
	}
	
	public void setInfo(String info) {
		this.info = info;
	}
	
	public void setPic(String pic) {
		this.pic = pic;
	}
	
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	
	public void setPrn(String prn) {
		this.prn = prn;
	}
	
	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}
	
	public void setStatus(String status) {
		this.status = status;
	}
	
	public void setPrice(String price) {
		this.price = price;
	}
	
	public void setHallPic(String hallPic) {
		this.hallPic = hallPic;
	}
}
