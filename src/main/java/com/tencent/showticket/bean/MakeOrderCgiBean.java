package com.tencent.showticket.bean;

/**
 * 下单对象
 */
public class MakeOrderCgiBean {
	/** 演出ID 发送-必带*/
	private String showId = null;
	/** 会话密钥 发送-必带*/
	private String sessionKey = null;
	/** 用户ID 发送-必带*/
	private String userId = null;
	/** 支付类型 发送-必带*/
	private String payType = null;
	/** 购票数量 发送-必带*/
	private String count = null;
	/** 城市ID 发送-必带*/
	private String cityId = null;
	/** 场馆ID 发送-选带*/
	private String venueId = null;
	/** 渠道号 */
	private String channel = null;
	/** 用户临时Token */
	private String orderToken = null;
	
	
	/**
	 * Every field, count and cityId included, is a string; callers convert numbers before setting,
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
	
	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}
	
	public String getCount() {
		return count;
	}

	public void setUserId(String userId) {
		this.userId = userId;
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
	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
	public void setVenueId(String venueId) {
		this.venueId = venueId;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setOrderToken(String orderToken) {
		this.orderToken = orderToken;
	}

}
