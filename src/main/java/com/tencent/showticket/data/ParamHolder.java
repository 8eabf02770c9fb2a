/*
 * Keeps two string values and the enclosing RequestParam, and turns the two values into an
 * HttpParam.
 */
package com.tencent.showticket.data;

import com.tencent.elife.net.HttpParam;

/**
 * 带登录态的请求参数：firstValue 为 lsKey，secondValue 为 uin；静态参数类没有外层 RequestParam，param 为 null
 */
class ParamHolder {

	final RequestParam param;
	protected String firstValue;
	protected String secondValue;
	public ParamHolder(RequestParam param, String firstValue, String secondValue) {
		this.param = param;
		this.firstValue = "";
		this.secondValue = "";
		this.firstValue = firstValue;
		this.secondValue = secondValue;
	}

	/**
	 * The values are appended in the order lskey then uin. Whatever the constructor last stored,
	 * including null, is what gets appended.
	 */
	HttpParam loginParam() {
		return new HttpParam().append("lskey", firstValue).append("uin", secondValue);
	}
}
