/*
 * Hashes strings with MD5 over their UTF-8 bytes and renders the 16-byte digest as 32 lowercase
 * hex characters; sign first expands its input into a longer string, then hashes that.
 */
package com.tencent.showticket.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加密工具 
 */

public class Md5Utils {

	/**
	 * md5转换
	 * 
	 * @param input
	 * @return
	 */
	public static String md5(String input) {
		try {
			return digest(input.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}

	private static String digest(byte[] input) {
		MessageDigest MD5 = null;
		try {
			MD5 = MessageDigest.getInstance("MD5");
			MD5.reset();
			MD5.update(input);
			return toHex(MD5.digest(), "");
		} catch (NoSuchAlgorithmException e) {
			return "";
		}
	}

	private static String toHex(byte[] bytes, String separator) {
		final StringBuilder buf = new StringBuilder();
		for (byte b : bytes) {
			// Masking with 0xff maps a negative byte into 0-255, so -1 becomes "ff". One-digit
			// results get a leading zero, so 0x0a becomes "0a".
			final String hex = Integer.toHexString(b & 0xff);
			if (hex.length() == 1) {
				buf.append('0');
			}
			buf.append(hex).append(separator);
		}
		return buf.toString();
	}

	// 签名生成
	public static String sign(String str) {
		String result = "";
		int flag = 172192;
		result = result + flag;
		char c = '\u1505';
		for (int i = 0; i < str.length(); i++) {
			char tmp = str.charAt(i);
			// Each character adds the decimal value of (previous char << 5) + current char; for
			// input "ab" the second term is 97*32+98 = 3202.
			result = result + ((c << 5) + tmp) + "";
			c = tmp;
		}

		String tmps = "SIGN_SALT_PLACEHOLDER";
		tmps = result + tmps;

		return md5(tmps);
	}
}
