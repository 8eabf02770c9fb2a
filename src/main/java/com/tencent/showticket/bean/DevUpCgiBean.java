package com.tencent.showticket.bean;

/**
 * 应用升级对象
 */
public class DevUpCgiBean {
	/** 设备id 发送-必带*/
	private String deviceId = null;
	/** 设备型号 发送-必带*/
	private String deviceModel = null;
	/** 操作系统 发送-必带*/
	private String osVersion = null;
	
}
