/*
 * Builds URL-encoded form bodies for POST requests: each append adds one name=value pair to a
 * shared buffer, and toString returns the text so far. Only values are encoded, so append("a", "x
 * y").append("b", null) gives "a=x+y&b=".
 */
package com.tencent.elife.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * POST参数，toString()得到 name=value&name=value 形式的表单内容，值按UTF-8编码
 */
public class HttpParam {
	private final StringBuilder params = new StringBuilder();

	/**
	 * 追加一个参数，null值按空串处理
	 */
	public HttpParam append(String name, String value) {
		// The '&' goes only between pairs, so the first pair has no leading separator.
		if (params.length() > 0) {
			params.append('&');
		}
		params.append(name).append('=').append(encode(value));
		return this;
	}

	@Override
	public String toString() {
		return params.toString();
	}

	/**
	 * 把键值表拼成表单内容
	 */
	public static String buildParamsString(HashMap<String, String> paramsMap) {
		HttpParam param = new HttpParam();
		// Pairs come out in the HashMap's iteration order, which is not guaranteed to match
		// insertion order.
		for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
			param.append(entry.getKey(), entry.getValue());
		}
		return param.toString();
	}

	private static String encode(String value) {
		try {
			return value == null ? "" : URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}
}
