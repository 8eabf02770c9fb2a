package com.tencent.showticket.bean;

/**
 * 下单对象
 */
public class MakeOrderCgiBean {
	/** 返回码 ret */
	private String showId = null;
	/** sub */
	private String sub = null;
	/** 错误信息 msg */
	private String msg = null;
	/** 给用户的提示 umsg */
	private String payType = null;
	/** 订单ID iOrderID */
	private String count = null;
	/** 总价 iTotalFee */
	private String totalFee = null;
	/** 支付描述 sPayDesc */
	private String payDesc = null;
	/** 支付完成回跳地址 sRetURL */
	private String retUrl = null;
	/** 支付Token sToken */
	private String orderToken = null;
	
	
	/**
	 * Every field, count and totalFee included, is a string; callers convert numbers before setting,
	 * and nothing is checked.
	 */
	public String getShowId() {
		return showId;
	}
	public void setShowId(String showId) {
		this.showId = showId;
	}

	public String getPayType() {
		return payType;
	}
	
	public void setSub(String sub) {
		this.sub = sub;
	}
	
	public String getCount() {
		return count;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
	
	public String getOrderToken() {
		return orderToken;
	}
	
	public void setPayType(String payType) {
		this.payType = payType;
	}
	/**
	 * A non-numeric or zero count passes through unchanged.
	 */
	public void setCount(String count) {
		this.count = count;
	}
	public void setTotalFee(String totalFee) {
		this.totalFee = totalFee;
	}
	public void setPayDesc(String payDesc) {
		this.payDesc = payDesc;
	}
	public void setRetUrl(String retUrl) {
		this.retUrl = retUrl;
	}

	public void setOrderToken(String orderToken) {
		this.orderToken = orderToken;
	}

}
