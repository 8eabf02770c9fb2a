package com.tencent.showticket.bean;

/**
 * 反馈意见接口对象
 */
public class FeedBackCgiBean {
	/** 反馈内容 发送-必带*/
	private String content = null;
	/** 联系方式 发送-必带*/
	private String contact = null;
	/** 操作系统 发送-必带*/
	private String platform = null;
	
	public String getContent() {
		return content;
	}
	
	/**
	 * Content is stored as given; null or empty content is not rejected here.
	 */
	public void setContent(String content) {
		this.content = content;
		
	}
	public void setContact(String contact) {
		this.contact = contact;
	}
	
	public void setPlatform(String platform) {
		this.platform = platform;
	}
	
}
