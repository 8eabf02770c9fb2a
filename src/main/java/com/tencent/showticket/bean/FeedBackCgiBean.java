package com.tencent.showticket.bean;

/**
 * 反馈意见接口对象
 */
public class FeedBackCgiBean {
	/** 返回码 ret */
	private String retCode = null;
	/** sub */
	private String sub = null;
	/** 错误信息 msg */
	private String msg = null;
	
	public String getRetCode() {
		return retCode;
	}
	
	/**
	 * retCode is stored as given; null or empty is not rejected here.
	 */
	public void setRetCode(String retCode) {
		this.retCode = retCode;
		
	}
	public void setSub(String sub) {
		this.sub = sub;
	}
	
	public void setMsg(String msg) {
		this.msg = msg;
	}
	
}
