/*
 * Holds a favourites reply that carries either show entries or star entries, chosen by setType.
 */
package com.tencent.showticket.bean;

import java.util.ArrayList;

/**
 * 我的收藏对象
 */
public class MyCollectCgiBean {
	
	/** 返回码 ret */
	private String message = null;
	
	/** sub */
	private String sub = null;
	/** 错误信息 msg */
	private String msg = null;
	/** 请求类型 */
	private int type = 0;
	
	/** 收藏演出数组 */
	private ArrayList shows = null;
	
	/** 收藏明星演出数组 */
	private ArrayList stars = null;
	
	public String getMessage() {
		return message;
	}
	
	/**
	 * 设置类型，1-我收藏的演出，2-我收藏的明星
	 * @param type 类型
	 */
	public void setType(int type) {
		// Only type 1 creates the show list and only type 2 the star list; any other value creates
		// neither, and calling again with the same type replaces that list and drops earlier
		// entries. addShow before setType(1), or addStar before setType(2), throws
		// NullPointerException.
		this.type = type;
		if (1 == this.type) {
			shows = new ArrayList();
		} else if (2 == this.type) {
			stars = new ArrayList();
		}
	}
	
	/**
	 * 添加一个收藏演出数据
	 * @param p_show 收藏演出BEAN
	 */
	public void addShow(CollectShowBean p_show) {
		shows.add(p_show);
	}
	
	/**
	 * 添加一个收藏明星数据
	 * @param p_star 收藏明星BEAN
	 */
	public void addStar(CollectStarBean p_star) {
		stars.add(p_star);
	}
	
	public void setMessage(String message) {
		this.message = message;
	}
	public ArrayList getShows() {
		return shows;
	}
	
	public void setSub(String sub) {
		this.sub = sub;
	}
	
	public ArrayList getStars() {
		return stars;
	}
	
	public void setMsg(String msg) {
		this.msg = msg;
	}
	
}
