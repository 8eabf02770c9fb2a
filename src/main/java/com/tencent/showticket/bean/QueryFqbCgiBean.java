package com.tencent.showticket.bean;

/**
 * 查询账户对象
 */
public class QueryFqbCgiBean {
	/** 错误信息 */
	private String message = null;
	
	/** 请求ID */
	private String requestId = null;
	/** 用户ID */
	private String token = null;
	/** 账户余额 */
	private String balance = null;
	/** 翻旗币数量 */
	private int fqbCount = 0;
	
	/** 页码 */
	private int pageIndex = 0;
	
	public String getMessage() {
		return message;
	}
	
	/**
	 * fqbCount is an int while balance is a string.
	 */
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
	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}
	
	public int getFqbCount() {
		return fqbCount;
	}
	
	public void setToken(String token) {
		this.token = token;
	}
	public int getPageIndex() {
		return pageIndex;
	}
	/**
	 * Stored without parsing or range checks.
	 */
	public void setBalance(String balance) {
		this.balance = balance;
	}
	

}
