package com.tencent.showticket.bean;

/**
 * Carries a repay request and its result. Every field starts null, so each getter returns null
 * until its setter runs.
 */
public class RePayOrderCgiBean {

	private String orderId = null;
	private String channel = null;
	private String uin = null;
	private String returnUrl = null;
	private String tradeNo = null;
	private String payUrl = null;

	public RePayOrderCgiBean() {

	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getReturnUrl() {
		return returnUrl;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getPayUrl() {
		return payUrl;
	}

	public void setUin(String uin) {
		this.uin = uin;
	}

	public String getTradeNo() {
		return tradeNo;
	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}

	public void setPayUrl(String payUrl) {
		this.payUrl = payUrl;
	}

	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}

}
