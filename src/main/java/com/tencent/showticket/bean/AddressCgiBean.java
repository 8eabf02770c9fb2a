package com.tencent.showticket.bean;

import java.util.ArrayList;

/**
 * Reply holder for an address query; addresses is created empty here and never set to null.
 */
public class AddressCgiBean {
	/** 错误信息 */
	private String message = null;
	/** 会话ID */
	private String sessionId = null;
	/** 追踪ID */
	private String traceId = null;
	/** 应答码 */
	private int resultCode = 0; 
	/** 地址BEAN数组 */
	private ArrayList addresses = null;
	
	public AddressCgiBean() {
		addresses = new ArrayList();
	}

	public String getMessage() {
		return message;
	}
	public void setResultCode(int p_code) {
		this.resultCode = p_code;
	}
	/**
	 * 添加地址(BEAN)
	 * @param p_addr 地址BEAN对象
	 */
	public void addAddress(AddressBean p_addr) {
		// Entries, null included, are kept in call order.
		addresses.add(p_addr);
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public ArrayList getAddresses() {
		return addresses;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	public void setTraceId(String p_traceId) {
		traceId = p_traceId;
	}
	
}
