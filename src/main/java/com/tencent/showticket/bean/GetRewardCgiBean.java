package com.tencent.showticket.bean;

/**
 * 领取福利对象
 */
public class GetRewardCgiBean {
	
	/** 返回码 ret */
	private String retCode = null;
	
	/** sub */
	private String sub = null;
	/** 错误信息 msg */
	private String msg = null;
	
	
	/**
	 * Only retCode can be read back; sub and msg have setters only.
	 */
	public String getRetCode() {
		return retCode;
	}
	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}
	
	public void setSub(String key) {
		this.sub = key;
	}
	
	public void setMsg(String msg) {
		this.msg = msg;
	}
}
