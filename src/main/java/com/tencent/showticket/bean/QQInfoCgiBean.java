package com.tencent.showticket.bean;

import android.graphics.Bitmap;
import android.text.TextUtils;

/**
 * QQ信息对象
 */
public class QQInfoCgiBean {
	/** QQ昵称 */
	private String nickname = null;
	/** QQopenID */
	private String openId = null;
	/** 城市 */
	private String city = null;
	/** 头像url */
	private String avatarUrl = null;
	/** 头像图片 */
	private Bitmap avatarBitmap = null;
	
	public String getNickname() {
		return nickname;
	}
	
	public void setAvatarBitmap(Bitmap avatarBitmap) {
		this.avatarBitmap = avatarBitmap;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getAvatarUrl() {
		return avatarUrl;
	}
	public void setOpenId(String openId) {
		this.openId = openId;
	}
	
	public Bitmap getAvatarBitmap() {
		return avatarBitmap;
	}
	
	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * Every "&s=40&" becomes "&s=100&". A URL ending in s=40 has no trailing & and stays
	 * unchanged. Null or empty is stored as is.
	 */
	public void setAvatarUrl(String avatarUrl) {
		// 换成更大尺寸的头像
		if (!TextUtils.isEmpty(avatarUrl)){
			avatarUrl = avatarUrl.replace("&s=40&", "&s=100&");
		}
		this.avatarUrl = avatarUrl;
	}
}
