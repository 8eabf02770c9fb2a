/*
 * Holds a user-info reply with an avatar URL and a Bitmap that callers set separately.
 */
package com.tencent.showticket.bean;

import android.graphics.Bitmap;
import android.text.TextUtils;

/**
 * QQ信息对象
 */
public class QQInfoCgiBean {
	/** 返回码 */
	private String ret = null;
	/** sub */
	private String sub = null;
	/** 错误信息 */
	private String msg = null;
	/** 头像url */
	private String avatarUrl = null;
	/** 头像图片 */
	private Bitmap avatarBitmap = null;
	
	public String getRet() {
		return ret;
	}
	
	public void setAvatarBitmap(Bitmap avatarBitmap) {
		this.avatarBitmap = avatarBitmap;
	}
	public void setRet(String ret) {
		this.ret = ret;
	}
	public String getAvatarUrl() {
		return avatarUrl;
	}
	public void setSub(String sub) {
		this.sub = sub;
	}
	
	public Bitmap getAvatarBitmap() {
		return avatarBitmap;
	}
	
	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setAvatarUrl(String avatarUrl) {
		// 换成更大尺寸的头像
		if (!TextUtils.isEmpty(avatarUrl)){
			// Every "&s=40&" becomes "&s=100&", so "a?x=1&s=40&y=2" becomes "a?x=1&s=100&y=2". An
			// s=40 without an ampersand on both sides is left alone, and null or empty input is
			// stored unchanged.
			avatarUrl = avatarUrl.replace("&s=40&", "&s=100&");
		}
		this.avatarUrl = avatarUrl;
	}
}
