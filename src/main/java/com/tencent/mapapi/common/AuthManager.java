/*
 * A lazily created singleton with public fields for the app name, the key and the key-valid flag.
 */
package com.tencent.mapapi.common;

/**
 * 保存APPKey验证状态：由QAppKeyCheck写入，QSearch在每次查询前读取。
 */
public class AuthManager {
	private static AuthManager instance = null;

	/** 应用名(URL编码后)。 */
	public String appName = null;
	/** 应用的APPKey。 */
	public String appKey = null;
	/** APPKey是否已通过验证。 */
	public boolean keyValid = false;

	private AuthManager() {
	}

	/**
	 * synchronized makes concurrent first calls share one instance, but the fields themselves are
	 * read and written without locking.
	 */
	public static synchronized AuthManager getInstance() {
		if(instance == null)
			instance = new AuthManager();
		return instance;
	}
}
