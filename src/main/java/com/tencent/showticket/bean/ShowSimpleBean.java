/*
 * Holds the summary of one show for list display: id, name, date, type, hall, picture, price and
 * ptype text, info, prd, like count and a city. It implements Serializable, so when an instance is
 * written every field object it holds, including the CityBean, must itself be serializable.
 */
package com.tencent.showticket.bean;

import java.io.Serializable;

public class ShowSimpleBean implements Serializable {

	/**
	 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding or
	 * removing a member changes that value and stops older serialized forms from being read back.
	 */
	private CityBean city = null;
	private String date = null;
	private int id = 0;
	private String typeName = null;
	private String name = null;
	private String hall = null;
	private String pic = null;
	private int prd = 0;
	private String price = null;
	private String ptype = null;
	private String info = null;
	private int likeCount = 0;

	public ShowSimpleBean() {
		city = new CityBean();
	}

	public String getDate() {
		return date;
	}

	public void setCityCode(int id) {
		city.setId(id);
	}

	public void setCityName(String name) {
		city.setName(name);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setDate(String name) {
		date = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * The prd is stored as given, with no scaling or bounds.
	 */
	public void setPrd(int originalScore) {
		prd = originalScore;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getHall() {
		return hall;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPic() {
		return pic;
	}

	public void setHall(String hall) {
		this.hall = hall;
	}

	public int getPrd() {
		return prd;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPtype() {
		return ptype;
	}

	public void setPtype(String ptype) {
		this.ptype = ptype;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public int getLikeCount() {
		return likeCount;
	}

}
