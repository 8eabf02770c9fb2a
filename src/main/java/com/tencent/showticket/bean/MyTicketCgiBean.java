package com.tencent.showticket.bean;

import java.util.ArrayList;

/**
 * 我的票夹对象
 */
public class MyTicketCgiBean {
	
	/** 返回码 */
	private String ret = null;
	
	/** sub */
	private String sub = null;
	/** 错误信息 */
	private String msg = null;
	/** 订单总数 */
	private int total = 0;
	
	/** 票夹信息数组 */
	private ArrayList tickets = null;
	
	/**
	 * tickets is built here, so addTicket works without setTotal, unlike MyCollectCgiBean.
	 */
	public MyTicketCgiBean() {
		tickets = new ArrayList();
	}
	
	public String getRet() {
		return ret;
	}
	
	/**
	 * 设置订单总数
	 * @param total 订单总数
	 */
	public void setTotal(int total) {
		// total is only stored; it does not pick or reset the tickets list.
		this.total = total;
	}
	
	/**
	 * 添加一个票夹信息
	 * @param p_ticket 票夹信息BEAN
	 */
	public void addTicket(MyTicketBean p_ticket) {
		tickets.add(p_ticket);
	}
	public void setRet(String ret) {
		this.ret = ret;
	}
	public ArrayList getTickets() {
		return tickets;
	}
	
	public void setSub(String sub) {
		this.sub = sub;
	}
	
	public void setMsg(String msg) {
		this.msg = msg;
	}
}
