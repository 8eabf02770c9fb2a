/*
 * Keeps one process-wide login state (logged-in flag, in-progress flag, current account) and
 * reports it to callers directly and to receivers through broadcasts. init must run first: it
 * stores the context and app id, builds the two broadcast action strings from the package name,
 * and prepares LoginPreference. An interactive login reports to the listener from
 * getManagerListener, which updates the state under the instance lock, persists the account
 * through saveAccount, then forwards to the caller's listener. autoLogin instead replays the saved
 * password signature through WtloginHelper. A successful login sends the login action, and logout
 * sends the logout action.
 */
package com.tencent.elife.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tencent.elife.utils.AppUtils;
import com.tencent.elife.utils.ByteCoder;
import com.tencent.elife.utils.L;

import oicq.wlogin_sdk.request.WUserSigInfo;
import oicq.wlogin_sdk.request.WloginSimpleInfo;
import oicq.wlogin_sdk.request.WtloginHelper;
import oicq.wlogin_sdk.tools.util;

/**
 * 完成登录的管理类
 */

public class LoginManager {

	// debug调试
	private static final String	TAG	= "elife.login.manager";

	// 准备实现单例模式
	private static LoginManager		mInstance;

	// 保存是否登录成功
	private boolean				isLogined				= false;

	// 保存是否正在登录
	private volatile boolean	isLoging				= false;

	// 保留的context
	private Context				mContext				= null;

	// 生成onReceive需要的action
	private String				mLoginAction			= "";
	/**
	 * Both actions stay empty strings until init sets them.
	 */
	private String				mLogoutAction			= "";

	// 初始化LoginManager时需要的appid
	private long				mAppId					= 0;

	// 当前登录的账户
	private WtAccount			mAccount;

	// 保存调用方的登录时的接口
	private LoginListener		mUserLoginListener		= null;

	// 管理类自身的登录回调，通过getManagerListener提供
	private LoginListener		mLoginListener			= new LoginListener() {

																// State changes and persistence happen under the
																// instance lock, so the synchronized getters see the
																// three fields change together. The caller's
																// listener and the broadcast run after the lock is
																// released.
																@Override
																public void onLoginSuccess(
																		WtAccount account) {
																	synchronized (LoginManager.this) {
																		isLoging = false;
																		isLogined = true;
																		mAccount = account;

																		boolean isSavePwd = LoginPreference
																				.getInstance()
																				.getSavePwdSetting();

																		// 用户选择是否保存密码、下次登录时是否自动填写密码
																		if (!isSavePwd) {
																			// With password saving off, only the uin is kept and
																			// the other three constructor values are empty
																			// strings. A later getSavedAccount still finds the
																			// uin but no saved signature.
																			WtAccount tmp = new WtAccount(
																					account.getUin(),
																					"", "", "");
																			saveAccount(tmp);
																		} else {
																			saveAccount(account);
																		}
																	}
																	if (mUserLoginListener != null) {
																		mUserLoginListener
																				.onLoginSuccess(account);
																	}
																	sendLoginSuccessBroadcast();
																}

																// Failure and cancel clear the in-memory account but
																// leave the saved account in preferences as it was,
																// and neither sends a broadcast.
																@Override
																public void onLoginFailed(
																		String errInfo) {
																	synchronized (LoginManager.this) {
																		isLoging = false;
																		isLogined = false;
																		mAccount = null;
																	}
																	if (mUserLoginListener != null) {
																		mUserLoginListener
																				.onLoginFailed(errInfo);
																	}
																}

																@Override
																public void onCancel() {
																	synchronized (LoginManager.this) {
																		isLoging = false;
																		isLogined = false;
																		mAccount = null;
																	}
																	if (mUserLoginListener != null) {
																		mUserLoginListener
																				.onCancel();
																	}
																}

															};

	// 构造函数
	private LoginManager() {

	}

	/**
	 * Creates the single instance on first use; synchronized so that concurrent first calls get
	 * one shared object.
	 */
	public static synchronized LoginManager getInstance() {

		if (mInstance == null) {
			mInstance = new LoginManager();
		}

		return mInstance;
	}

	/**
	 * Only the first call takes effect, because later calls find mContext set and ignore their
	 * arguments, even a different appId. For example, package com.example gives
	 * com.example.LOGIN.ACTION and com.example.LOGOUT.ACTION.
	 */
	public void init(Context context, long appId) {

		if (mContext == null) {
			mContext = context;
			mAppId = appId;

			isLogined = false;
			isLoging = false;

			final String pkgName = context.getPackageName();
			mLoginAction = pkgName + ".LOGIN.ACTION";
			mLogoutAction = pkgName + ".LOGOUT.ACTION";

			L.D(TAG, "LoginManager init:" + mAppId + " "
					+ mLoginAction + " " + mLogoutAction);

			// 初始化登录的Preference
			LoginPreference.getInstance().init(context);
		}
	}

	public String getLoginAction() {
		return mLoginAction;
	}

	public String getLogoutAction() {
		return mLogoutAction;
	}

	public long getAppId() {

		return mAppId;
	}

	public synchronized boolean isLogined() {
		return isLogined;
	}

	/**
	 * Not synchronized, but the field is volatile, so a read sees the latest write from any
	 * thread.
	 */
	public boolean isLoging() {
		return isLoging;
	}

	/**
	 * Clears only the in-memory login; the saved account remains, so a later autoLogin can sign in
	 * again unless disableAutoLogin was called.
	 */
	public void logout() {

		synchronized (this) {
			isLogined = false;
			mAccount = null;
		}
		sendLogoutBroadcast();
	}

	public synchronized WtAccount getAccount() {
		return mAccount;
	}

	public LoginListener getManagerListener() {

		return this.mLoginListener;
	}

	/**
	 * A null listener only stops the manager's callbacks from being forwarded.
	 */
	public void setUserListener(LoginListener userListener) {
		this.mUserLoginListener = userListener;
	}

	/**
	 * Runs synchronously and throws if init did not supply a nonzero appId. It returns true only
	 * when GetStWithPasswd returns S_SUCCESS and GetBasicUserInfo returns true. A non-success
	 * code, a false lookup or any exception returns false, resets isLoging and leaves isLogined as
	 * it was.
	 */
	public boolean autoLogin() {
		L.D(TAG, "autoLogin");

		if (mAppId == 0) {
			throw new RuntimeException("must init LoginManager with a appId");
		}
		final long t1 = System.currentTimeMillis();
		isLoging = true;

		WtAccount savedAccount = this.getSavedAccount();

		if (savedAccount == null) {

			isLoging = false;
			return false;
		}

		try {
			final WtloginHelper helper = new WtloginHelper();
			initWtLoginHelper(helper);

			L.D(TAG, "after initWtLoginHelper");

			WUserSigInfo userSigInfo = new WUserSigInfo();

			// The saved signature is stored as a hex string. It is decoded and copied into the
			// signature object, which GetStWithPasswd receives along with an empty password.
			byte[] pwdSigBytes = ByteCoder.hexStringToByte(savedAccount
					.getPwdSig());

			// 将之存入到userSigInfo中
			userSigInfo._userPasswdSig = new byte[pwdSigBytes.length];
			System.arraycopy(pwdSigBytes, 0, userSigInfo._userPasswdSig, 0,
					pwdSigBytes.length);

			// 使用之前存储的密码登录
			int iRet = helper.GetStWithPasswd(savedAccount.getUin(), mAppId,
					"", userSigInfo, 1);
			L.D(TAG, "autoLogin,ret:" + iRet);

			if (iRet == util.S_SUCCESS) {
				WloginSimpleInfo userSimInfo = new WloginSimpleInfo();
				boolean bRet = helper.GetBasicUserInfo(
						savedAccount.getUin(), userSimInfo);

				L.D(TAG, "autoLogin GetBasicUserInfo,bRet:"
						+ bRet);
				if (bRet) {
					// 存储当前有效登录的账户
					synchronized (this) {
						// Builds a fresh account from the saved uin and signature plus the
						// nickname and key that the helper filled in. It is then persisted under
						// the same password-saving rule as onLoginSuccess.
						mAccount = new WtAccount();

						mAccount.setUin(savedAccount.getUin());
						mAccount.setPwdSig(savedAccount.getPwdSig());

						mAccount.setNickName(new String(userSimInfo._nick));
						mAccount.setLsKey(new String(userSigInfo._lsKey));

						isLogined = true;
						isLoging = false;

						boolean isSavePwd = LoginPreference.getInstance()
								.getSavePwdSetting();

						// 用户选择是否保存密码、下次登录时是否自动填写密码
						if (!isSavePwd) {
							WtAccount tmp = new WtAccount(mAccount.getUin(),
									"", "", "");
							saveAccount(tmp);
						} else {
							saveAccount(mAccount);
						}

					}

					// Sent after the lock is released; this path does not call the user listener.
					sendLoginSuccessBroadcast();

					{
						long t2 = System.currentTimeMillis();
						L.D(TAG, "autoLogin,time:" + (t2 - t1)
								+ " " + savedAccount.getUin());
					}
					return true;
				}
			}

		} catch (Exception e) {
			L.D(TAG, "autoLogin:" + e.toString());
		}

		this.isLoging = false;
		return false;
	}

	/**
	 * Needs mContext from init. If reading the device id throws, the initial string is kept; if
	 * the result is null or empty, SetIMEI is skipped. The client version is then set from
	 * AppUtils.
	 */
	public void initWtLoginHelper(WtloginHelper helper) {

		String IMEI = "000000000000000";

		try {
			final TelephonyManager tm = ((TelephonyManager) this.mContext
					.getSystemService(Context.TELEPHONY_SERVICE));
			IMEI = tm.getDeviceId();
		} catch (Exception e) {

		}

		// 设置imei号
		if (!TextUtils.isEmpty(IMEI)) {
			helper.SetIMEI(IMEI.getBytes());
		}

		int appVer = AppUtils.getVersionNameHex(this.mContext);
		// set client version
		helper.SetAppClientVersion(appVer);

	}

	/**
	 * Overwrites the stored login data with an empty string, so autoLogin no longer has the
	 * previous account to replay.
	 */
	public void disableAutoLogin() {

		this.saveAccount(null);
	}

	/**
	 * A null parse result goes straight to the caller; autoLogin treats it as nothing to replay
	 * and returns false.
	 */
	public synchronized WtAccount getSavedAccount() {

		final String accountStr = LoginPreference.getInstance().getLoginData();

		WtAccount account = WtAccount.parseFromJsonStr(accountStr);

		if (account != null) {
			L.D(TAG, "getSavedAccount:" + account.getUin());
		}

		return account;
	}

	/**
	 * null is turned into an empty string rather than passed on, because saveLoginData ignores
	 * null; the elapsed time is only logged.
	 */
	public synchronized void saveAccount(WtAccount account) {

		final long t1 = System.currentTimeMillis();

		String saveAccountStr = "";

		if (account != null) {
			saveAccountStr = account.toString();
		}

		LoginPreference.getInstance().saveLoginData(saveAccountStr);

		{
			long t2 = System.currentTimeMillis();
			L.D(TAG, "saveAccountsList:time:" + (t2 - t1));
		}
	}

	class MyDialog extends Dialog {

		public MyDialog(Context context, int theme) {
			super(context, theme);
		}

	}

	/**
	 * 发送登录成功的广播
	 */
	private void sendLoginSuccessBroadcast() {

		L.D(TAG, "send Login Success Broadcast");

		// The intent carries only the action and no extras, so receivers read details such as the
		// account through getAccount.
		final Intent intent = new Intent();
		intent.setAction(this.mLoginAction);
		this.mContext.sendBroadcast(intent);

	}

	/**
	 * 发送登出的广播
	 */
	private void sendLogoutBroadcast() {

		L.D(TAG, "send Logout Broadcast");
		final Intent intent = new Intent();
		intent.setAction(this.mLogoutAction);
		this.mContext.sendBroadcast(intent);

	}

	/**
	 * Implemented both by the manager's own listener and by the caller's; the manager's copy
	 * forwards each callback to the caller's after updating state.
	 */
	public interface LoginListener {

		public abstract void onLoginSuccess(WtAccount account);

		public abstract void onLoginFailed(String info);

		public abstract void onCancel();

	}

}
