package com.tencent.showticket.data;

class ParamHolder {

	final RequestParam param;
	protected String firstValue;
	protected String secondValue;
	/**
	 * A null firstValue or secondValue is stored as null, because the empty-string assignments are
	 * overwritten.
	 */
	public ParamHolder(RequestParam param, String firstValue, String secondValue) {
		this.param = param;
		this.firstValue = "";
		this.secondValue = "";
		this.firstValue = firstValue;
		this.secondValue = secondValue;
	}
}
