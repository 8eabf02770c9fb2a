package com.tencent.showticket.bean;

/**
 * 取消订单接口对象
 */
public class DeleteOrderCgiBean {
	/** 订单ID 返回 */
	private String orderId = null;
	
	/** 会话密钥 发送-必带*/
	private String sessionKey = null;
	/** 用户ID 发送-必带*/
	private String token = null;
	
	
	/**
	 * orderId is the only value this holder lets callers read back.
	 */
	public String getOrderId() {
		return orderId;
	}
	
	public void setOrderId(String p_orderId) {
		orderId = p_orderId;
	}
	
	public void setSessionKey(String key) {
		this.sessionKey = key;
	}
	
	public void setToken(String token) {
		this.token = token;
	}
	
}
