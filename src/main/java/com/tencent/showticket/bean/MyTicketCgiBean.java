package com.tencent.showticket.bean;

import java.util.ArrayList;

/**
 * 我的票夹对象
 */
public class MyTicketCgiBean {
	
	/** 错误信息 */
	private String message = null;
	
	/** 会话密钥 */
	private String sessionKey = null;
	/** 请求ID */
	private String requestId = null;
	/** 类型 */
	private int type = 0;
	
	/** 票夹信息数组 */
	private ArrayList tickets = null;
	
	/**
	 * tickets is built here, so addTicket works without setType, unlike MyCollectCgiBean.
	 */
	public MyTicketCgiBean() {
		tickets = new ArrayList();
	}
	
	public String getMessage() {
		return message;
	}
	
	/**
	 * 设置类型
	 * @param type 类型
	 */
	public void setType(int type) {
		// type is only stored; it does not pick or reset the tickets list.
		this.type = type;
	}
	
	/**
	 * 添加一个票夹信息
	 * @param p_ticket 票夹信息BEAN
	 */
	public void addTicket(MyTicketBean p_ticket) {
		tickets.add(p_ticket);
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public ArrayList getTickets() {
		return tickets;
	}
	
	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}
	
	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}
}
