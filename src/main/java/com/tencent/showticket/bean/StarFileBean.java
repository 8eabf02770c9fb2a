/*
 * Holds one key and value text pair. Both start as empty strings, so the getters give "" until
 * set.
 */
package com.tencent.showticket.bean;

public class StarFileBean {

	private String key = "";
	private String value = "";

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
