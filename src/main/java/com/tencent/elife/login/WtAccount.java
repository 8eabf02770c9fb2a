package com.tencent.elife.login;

import android.graphics.Bitmap;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录账户：uin、密码签名(hex)、昵称、lsKey；头像只在内存中。
 * toString gives the JSON form that LoginManager stores through LoginPreference, and
 * parseFromJsonStr reads it back.
 */
public class WtAccount {

	private String	uin			= "";

	private String	pwdSig		= "";

	private String	nickName	= "";

	private String	lsKey		= "";

	private Bitmap	faceIcon	= null;

	public WtAccount() {

	}

	public WtAccount(String uin, String pwdSig, String nickName, String lsKey) {
		this.uin = uin;
		this.pwdSig = pwdSig;
		this.nickName = nickName;
		this.lsKey = lsKey;
	}

	public String getUin() {
		return uin;
	}

	public void setUin(String uin) {
		this.uin = uin;
	}

	public String getPwdSig() {
		return pwdSig;
	}

	public void setPwdSig(String pwdSig) {
		this.pwdSig = pwdSig;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getLsKey() {
		return lsKey;
	}

	public void setLsKey(String lsKey) {
		this.lsKey = lsKey;
	}

	public Bitmap getFaceIcon() {
		return faceIcon;
	}

	public void setFaceIcon(Bitmap faceIcon) {
		this.faceIcon = faceIcon;
	}

	/**
	 * Returns null for an empty string, for text that is not a JSON object, and for one without a
	 * uin.
	 */
	public static WtAccount parseFromJsonStr(String jsonStr) {

		if (TextUtils.isEmpty(jsonStr)) {
			return null;
		}

		try {
			JSONObject json = new JSONObject(jsonStr);
			return new WtAccount(json.getString("uin"),
					json.optString("pwdSig"), json.optString("nickName"),
					json.optString("lsKey"));
		} catch (JSONException e) {
			return null;
		}
	}

	@Override
	public String toString() {

		JSONObject json = new JSONObject();
		try {
			json.put("uin", uin);
			json.put("pwdSig", pwdSig);
			json.put("nickName", nickName);
			json.put("lsKey", lsKey);
		} catch (JSONException e) {
			// put only throws for a null key or a non-finite number
		}
		return json.toString();
	}
}
