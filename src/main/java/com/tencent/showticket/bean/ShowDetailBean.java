/*
 * Holds the full detail of one show: names, the hall with its picture and coordinates, time,
 * description, status, sell type, star info, type, price range, partner, a city and a list of
 * recommended shows. Text fields start as empty strings and numbers start at 0, so getters return
 * "" rather than null unless null is passed to a setter. The city and the recommend list are
 * created in the constructor. They are only written through setCityName, setCityCode and
 * addRecommend, and no getter hands either out.
 */
package com.tencent.showticket.bean;

import java.util.ArrayList;

public class ShowDetailBean {

	private int showId = 0;
	/**
	 * The price range is held as ints starting at 0, unlike the text fields, so an unset price and
	 * a price of 0 read the same.
	 */
	private int minPrice = 0;
	private String showName = "";
	private CityBean city = null;
	private String hallName = "";
	/**
	 * Hall coordinates are kept as text exactly as given, so any numeric use needs parsing by the
	 * caller. An unset coordinate is "" rather than null.
	 */
	private String hallLon = "";
	private String showTime = "";
	private String hallLat = "";
	private String showDesc = "";
	private String status = "";
	private String sellType = "";
	private String starLogo = "";
	private String starRoundImg = "";
	private String hallPic = "";
	private String typeName = "";
	private int typeId = 0;
	private int maxPrice = 0;
	private int partnerId = 0;
	private int starId = 0;
	private String starName = "";
	private String showCount = "";

	/**
	 * Built in the constructor. addRecommend appends in call order and keeps duplicates, since an
	 * ArrayList does not check for them.
	 */
	private ArrayList<RecommendBean> recommends = null;

	public ShowDetailBean() {

		city = new CityBean();
		recommends = new ArrayList<RecommendBean>();
	}

	public int getShowId() {
		return showId;
	}

	public void setShowId(int showId) {
		this.showId = showId;
	}

	public void addRecommend(RecommendBean recommed) {
		this.recommends.add(recommed);
	}

	public void setShowName(String showName) {
		this.showName = showName;
	}

	public int getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(int i) {
		this.minPrice = i;
	}

	public void setCityName(String name) {
		city.setName(name);
	}

	public String getShowName() {
		return showName;
	}

	/**
	 * Stores the code as the CityBean id. The name is set separately through setCityName, so the
	 * two can be set in either order.
	 */
	public void setCityCode(int id) {
		city.setId(id);
	}

	public void setHallName(String hallName) {
		this.hallName = hallName;
	}

	public String getHallName() {
		return hallName;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setHallLat(String hallLat) {
		this.hallLat = hallLat;
	}

	public String getHallLat() {
		return hallLat;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public void setShowDesc(String showDesc) {
		this.showDesc = showDesc;
	}

	public String getShowDesc() {
		return showDesc;
	}

	public void setMaxPrice(int maxPrice) {
		this.maxPrice = maxPrice;
	}

	public void setStarLogo(String starLogo) {
		this.starLogo = starLogo;
	}

	public String getStatus() {
		return status;
	}

	public void setSellType(String sellType) {
		this.sellType = sellType;
	}

	public String getSellType() {
		return sellType;
	}

	public int getStarId() {
		return starId;
	}

	public void setStarId(int starId) {
		this.starId = starId;
	}

	public void setHallPic(String hallPic) {
		this.hallPic = hallPic;
	}

	public String getStarLogo() {
		return starLogo;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getHallPic() {
		return hallPic;
	}

	public void setHallLon(String hallLon) {
		this.hallLon = hallLon;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setShowTime(String showTime) {
		this.showTime = showTime;
	}

	public String getHallLon() {
		return hallLon;
	}

	public void setStarRoundImg(String starRoundImg) {
		this.starRoundImg = starRoundImg;
	}

	public String getShowTime() {
		return showTime;
	}

	public int getPartnerId() {
		return partnerId;
	}

	public void setPartnerId(int partnerId) {
		this.partnerId = partnerId;
	}

	public String getStarRoundImg() {
		return starRoundImg;
	}

	public void setStarName(String starName) {
		this.starName = starName;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setShowCount(String showCount) {
		this.showCount = showCount;
	}

	public int getMaxPrice() {
		return maxPrice;
	}

	public String getStarName() {
		return starName;
	}

	public String getShowCount() {
		return showCount;
	}

}
