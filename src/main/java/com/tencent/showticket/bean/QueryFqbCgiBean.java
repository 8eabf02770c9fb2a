/*
 * Holds an account-query reply: message, sub and msg strings, a balance kept as a String, and two
 * int values, fqbCount and pageIndex, that start at 0. Every setter stores its argument unchanged,
 * and sub and msg have no getters.
 */
package com.tencent.showticket.bean;

/**
 * 查询账户对象
 */
public class QueryFqbCgiBean {
	/** 返回码 ret */
	private String message = null;
	
	/** sub */
	private String sub = null;
	/** 错误信息 msg */
	private String msg = null;
	/** 翻旗币 fqb */
	private String balance = null;
	/** 绿钻 gre */
	private int fqbCount = 0;
	
	/** 会员 vip */
	private int pageIndex = 0;
	
	public String getMessage() {
		return message;
	}
	
	public void setFqbCount(int fqbCount) {
		this.fqbCount = fqbCount;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getBalance() {
		return balance;
	}
	
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
	public void setSub(String sub) {
		this.sub = sub;
	}
	
	public int getFqbCount() {
		return fqbCount;
	}
	
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public int getPageIndex() {
		return pageIndex;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	

}
