package com.tencent.showticket.bean;

import java.util.HashMap;

public class QueryTicketCgiBean {
	private String cityCode = null;
	private String keyword = null;
	private String sign = null;

	/**
	 * Keyed by date. Calling putBean with a date already present replaces the earlier bean. The
	 * map is created in the constructor, so it is never null.
	 */
	private HashMap<String, QueryTicketBean> beans = null;

	public QueryTicketCgiBean() {
		beans = new HashMap<String, QueryTicketBean>();
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void putBean(String date, QueryTicketBean bean) {
		beans.put(date, bean);
	}

	/**
	 * Returns the live map, not a copy, so changes made through it affect this bean.
	 */
	public HashMap<String, QueryTicketBean> getBeans() {
		return beans;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

}
