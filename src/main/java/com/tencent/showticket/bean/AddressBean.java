/*
 * Plain mutable holder for one address, from province down to room, plus contact, postal code and
 * phone. Every field starts null and each setter stores its argument unchanged with no checks, so
 * any level can be set or left empty regardless of the others.
 */
package com.tencent.showticket.bean;

/**
 * 地址对象
 */
public class AddressBean {
	
	/** 一级目录：省份 */
	private String province = null;
	/** 二级目录：城市 */
	private String city = null;
	/** 三级目录：区域 */
	private String district = null;
	/** 联系人 */
	private String contact = null;
	/** 四级目录：街道 */
	private String street = null;
	/** 五级目录：大楼 */
	private String building = null;
	/** 六级目录：楼层*/
	private String floor = null;
	/** 七级目录：房间 */
	private String room = null;
	/** 邮编 */
	private String postalCode = null;
	/** 电话号码 */
	private String phone = null;
	
	
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getDistrict() {
		return district;
	}
	public void setDistrict(String district) {
		this.district = district;
	}
	public String getStreet() {
		return street;
	}
	public void setStreet(String street) {
		this.street = street;
	}
	public String getBuilding() {
		return building;
	}
	public void setBuilding(String building) {
		this.building = building;
	}
	public String getFloor() {
		return floor;
	}
	public void setFloor(String floor) {
		this.floor = floor;
	}
	public String getRoom() {
		return room;
	}
	public void setRoom(String room) {
		this.room = room;
	}
	/**
	 * postalCode and phone are Strings, so leading zeros and separators are kept exactly as set.
	 */
	public String getPostalCode() {
		return postalCode;
	}
	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	/**
	 * contact sits apart from the numbered address levels and has its own pair of accessors.
	 */
	public String getContact() {
		return contact;
	}
	public void setContact(String contact) {
		this.contact = contact;
	}
	
}
