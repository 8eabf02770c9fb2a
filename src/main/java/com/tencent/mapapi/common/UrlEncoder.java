/*
 * Percent-encodes query text as UTF-8 through URLEncoder, which turns spaces into '+'.
 */
package com.tencent.mapapi.common;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 查询参数的URL编码(UTF-8)。
 */
public class UrlEncoder {
	public static String encode(String s) throws UnsupportedEncodingException {
		return URLEncoder.encode(s, "UTF-8");
	}
}
