/*
 * Mutable record of one city: numeric ID, name, flag and pinyin. The ID starts at 0 and the
 * strings at null; flag is stored as given, and nothing here inspects its characters.
 */
package com.tencent.showticket.bean;

/** 城市信息 */

public class CityBean {
	/** 城市ID */
	private int id = 0;
	/** 城市名称 */
	private String name = null;
	/** 城市标志，第二位为1时可用 */
	private String flag = null;
	/** 城市拼音 */
	private String pinyin = null;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getFlag() {
		return flag;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public String getPinyin() {
		return pinyin;
	}
}
