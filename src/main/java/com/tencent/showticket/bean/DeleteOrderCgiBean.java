/*
 * Keeps the result of an order-cancel call: orderId can be read back, while sub and msg can only
 * be set here.
 */
package com.tencent.showticket.bean;

/**
 * 取消订单接口对象
 */
public class DeleteOrderCgiBean {
	/** 返回码 ret */
	private String orderId = null;
	
	/** sub */
	private String sub = null;
	/** 错误信息 msg */
	private String msg = null;
	
	
	public String getOrderId() {
		return orderId;
	}
	
	public void setOrderId(String p_orderId) {
		orderId = p_orderId;
	}
	
	public void setSub(String key) {
		this.sub = key;
	}
	
	public void setMsg(String msg) {
		this.msg = msg;
	}
	
}
