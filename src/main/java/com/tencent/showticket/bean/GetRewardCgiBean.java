package com.tencent.showticket.bean;

/**
 * 领取福利对象
 */
public class GetRewardCgiBean {
	
	/** 优惠券ID 发送-必带*/
	private String rewardId = null;
	
	/** 会话密钥 发送-必带*/
	private String sessionKey = null;
	/** 用户ID 发送-必带*/
	private String token = null;
	
	
	/**
	 * Only rewardId can be read back; sessionKey and token have setters only.
	 */
	public String getRewardId() {
		return rewardId;
	}
	public void setRewardId(String rewardId) {
		this.rewardId = rewardId;
	}
	
	public void setSessionKey(String key) {
		this.sessionKey = key;
	}
	
	public void setToken(String token) {
		this.token = token;
	}
}
