package com.tencent.showticket.bean;

import java.util.ArrayList;

public class SearchCgiBean {

	private String keyword = null;
	private String token = null;
	private String sessionId = null;
	private int page = 0;
	private String sort = null;
	private int total = 0;

	/**
	 * Created in the constructor and only appended to. addResult keeps insertion order and accepts
	 * duplicates.
	 */
	private ArrayList<SearchBean> results = null;

	public SearchCgiBean() {
		results = new ArrayList<SearchBean>();
	}

	public String getKeyword() {
		return keyword;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void addResult(SearchBean result) {
		results.add(result);
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	/**
	 * Returns the live list, not a copy, so changes made through it affect this bean.
	 */
	public ArrayList<SearchBean> getResults() {
		return results;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public int getTotal() {
		return total;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

}
