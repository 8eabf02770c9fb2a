/*
 * Stores login data and two boolean settings in one private SharedPreferences file behind a lazily
 * created singleton. init must run with a context before reads and writes take effect. Until then,
 * saves are dropped, getLoginData returns an empty string and both settings read as true. Every
 * accessor is synchronized, and every save commits synchronously.
 */
package com.tencent.elife.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.elife.utils.L;

public class LoginPreference {

	private static final String TAG = "elife.login.pref";

	private static LoginPreference mInstance = null;
	private SharedPreferences mLoginPref = null;

	private LoginPreference() {
	}

	public void init(Context ctx) {

		if (mLoginPref == null) {
			// Mode 0 is Context.MODE_PRIVATE; only the first init opens the file.
			mLoginPref = ctx.getSharedPreferences("wtlog.xml", 0);
		}
	}

	public static synchronized LoginPreference getInstance() {
		if (mInstance == null) {
			mInstance = new LoginPreference();
		}

		return mInstance;
	}

	public synchronized void saveLoginData(String loginDataStr) {
		L.D(TAG, "saveLoginData");
		// A null string is skipped, so clearing requires an empty string, as saveAccount passes.
		if (loginDataStr != null && mLoginPref != null) {
			SharedPreferences.Editor editor = mLoginPref.edit();
			editor.putString("wtlog_data", loginDataStr);
			editor.commit();
		}
	}

	public synchronized String getLoginData() {

		String loginData = "";

		if (mLoginPref != null) {
			loginData = mLoginPref.getString("wtlog_data", "");
			L.D(TAG, "getLoginData");
		}

		return loginData;
	}

	public synchronized void saveAutoLoginSetting(boolean isAutoLogin) {

		if (this.mLoginPref != null) {
			SharedPreferences.Editor editor = mLoginPref.edit();
			editor.putBoolean("wtlog_auto", isAutoLogin);
			editor.commit();
		}
	}

	public synchronized boolean getAutoLoginSetting() {

		if (this.mLoginPref != null) {
			// Reads as true when the key has never been written.
			return (this.mLoginPref.getBoolean("wtlog_auto", true));
		}

		return true;
	}

	public synchronized void saveSavePwdSetting(boolean isSavePwd) {
		if (this.mLoginPref != null) {
			SharedPreferences.Editor editor = mLoginPref.edit();
			editor.putBoolean("wtlog_save", isSavePwd);
			editor.commit();
		}
	}

	public synchronized boolean getSavePwdSetting() {
		if (this.mLoginPref != null) {
			return (this.mLoginPref.getBoolean("wtlog_save", true));
		}

		return true;
	}
}
