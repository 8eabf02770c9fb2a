package com.tencent.showticket.bean;

/**
 * Carries the repay result: ret, messages, the pay page URL and the return URL (token). Every field starts null, so each getter returns null
 * until its setter runs.
 */
public class RePayOrderCgiBean {

	private String retCode = null;
	private String sub = null;
	private String msg = null;
	private String retMsg = null;
	private String token = null;
	private String payUrl = null;

	public RePayOrderCgiBean() {

	}

	public String getRetCode() {
		return retCode;
	}

	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}

	public String getRetMsg() {
		return retMsg;
	}

	public void setSub(String sub) {
		this.sub = sub;
	}

	public String getPayUrl() {
		return payUrl;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getToken() {
		return token;
	}

	public void setRetMsg(String retMsg) {
		this.retMsg = retMsg;
	}

	public void setPayUrl(String payUrl) {
		this.payUrl = payUrl;
	}

	public void setToken(String token) {
		this.token = token;
	}

}
