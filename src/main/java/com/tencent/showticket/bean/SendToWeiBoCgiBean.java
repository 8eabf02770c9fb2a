package com.tencent.showticket.bean;

/**
 * The reply envelope: ret, sub and msg. Each stays null until its setter runs.
 */
public class SendToWeiBoCgiBean {

	private String resultCode = null;
	private String sub = null;
	private String msg = null;

	public SendToWeiBoCgiBean() {

	}

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setSub(String sub) {
		this.sub = sub;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

}
