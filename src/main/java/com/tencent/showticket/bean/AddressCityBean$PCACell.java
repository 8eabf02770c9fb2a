package com.tencent.showticket.bean;

/**
 * 城市信息
 */

public class AddressCityBean$PCACell
{
	/** 描述 */
	private String name = null;
	/** 编码 */
	private String code = null;

	/**
	 * Name and code stay null until set; neither format is checked.
	 */
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
	
}
