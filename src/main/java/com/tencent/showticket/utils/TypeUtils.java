package com.tencent.showticket.utils;

import java.util.HashMap;

/**
 * 购票类型和文字描述类型之间的转化工具 
 */

public class TypeUtils {

	private static HashMap typeNames = new HashMap();
	
	/**
	 * 根据购票类型获取文字描述类型
	 * 
	 * @param type
	 * @return 已注册的描述，未注册时返回null
	 */
	public static String lookup(int type) {
		return (String) typeNames.get(type);
	}
	
	// 清除所有注册的信息
	public static void clearAll() {
		typeNames.clear();
	}
	
	/**
	 * 注册购票类型的描述信息
	 * 
	 * @param type 表示购票平台的id
	 * @param name 表示购票平台的名称
	 */
	public static void register(int type, String name) {
		typeNames.put(type, name);
	}
}
