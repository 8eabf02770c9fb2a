package com.tencent.showticket.activity;

/** 
 * 封装例行数据类
 */
public class ShowSetActivity$TypeItem {
	
	/**
	 * Pairs a type id with its display name. Id 0 is the "all" entry.
	 */
	public int typeId;
	public String typeName;
	
	public ShowSetActivity$TypeItem() {}
}
