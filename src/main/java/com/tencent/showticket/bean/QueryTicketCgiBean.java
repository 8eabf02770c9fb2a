package com.tencent.showticket.bean;

import java.util.HashMap;

public class QueryTicketCgiBean {
	private String resultCode = null;
	private String sub = null;
	private String msg = null;

	/**
	 * Keyed by ticket id. Calling putTicket with an id already present replaces the earlier ticket. The
	 * map is created in the constructor, so it is never null.
	 */
	private HashMap<String, QueryTicketBean> ticketList = null;

	public QueryTicketCgiBean() {
		ticketList = new HashMap<String, QueryTicketBean>();
	}

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void putTicket(String date, QueryTicketBean ticket) {
		ticketList.put(date, ticket);
	}

	/**
	 * Returns the live map, not a copy, so changes made through it affect this bean.
	 */
	public HashMap<String, QueryTicketBean> getTicketList() {
		return ticketList;
	}

	public void setSub(String sub) {
		this.sub = sub;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

}
