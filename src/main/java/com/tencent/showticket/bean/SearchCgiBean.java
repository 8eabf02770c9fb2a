/*
 * Collects the outcome of one search reply: status strings, the corrected query word, the page and
 * total counts, and the SearchBean results appended one at a time.
 */
package com.tencent.showticket.bean;

import java.util.ArrayList;

public class SearchCgiBean {

	private String qcWord = null;
	private String ret = null;
	private String sub = null;
	private int count = 0;
	private String msg = null;
	private int totalCount = 0;

	/**
	 * Created in the constructor, so addResult never meets null. getResults returns this same
	 * list, so changes made through it show up here.
	 */
	private ArrayList<SearchBean> results = null;

	public SearchCgiBean() {
		results = new ArrayList<SearchBean>();
	}

	public String getQcWord() {
		return qcWord;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void addResult(SearchBean result) {
		results.add(result);
	}

	public void setQcWord(String qcWord) {
		this.qcWord = qcWord;
	}

	public ArrayList<SearchBean> getResults() {
		return results;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public String getRet() {
		return ret;
	}

	public void setRet(String ret) {
		this.ret = ret;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setSub(String sub) {
		this.sub = sub;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

}
