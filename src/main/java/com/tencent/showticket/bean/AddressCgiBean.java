/*
 * Holds one address-list reply: reply fields set one by one, and AddressBean entries appended in
 * call order.
 */
package com.tencent.showticket.bean;

import java.util.ArrayList;

public class AddressCgiBean {
	/** 返回码 ret */
	private String message = null;
	/** sub */
	private String sub = null;
	/** 错误信息 msg */
	private String msg = null;
	/** 地址总数 */
	private int total = 0; 
	/** 地址BEAN数组 */
	private ArrayList addresses = null;
	
	/**
	 * The list exists from construction, so addAddress needs no earlier call; getAddresses returns
	 * this same list, not a copy.
	 */
	public AddressCgiBean() {
		addresses = new ArrayList();
	}

	public String getMessage() {
		return message;
	}
	public void setTotal(int p_total) {
		this.total = p_total;
	}
	/**
	 * 添加地址(BEAN)
	 * @param p_addr 地址BEAN对象
	 */
	public void addAddress(AddressBean p_addr) {
		addresses.add(p_addr);
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public ArrayList getAddresses() {
		return addresses;
	}
	public void setSub(String sub) {
		this.sub = sub;
	}
	public void setMsg(String p_msg) {
		msg = p_msg;
	}
	
}
