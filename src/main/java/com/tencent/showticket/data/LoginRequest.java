/*
 * Runs LoginManager's auto-login on the request's background path and returns its result.
 */
package com.tencent.showticket.data;

import com.tencent.elife.asyn.DataRequest;
import com.tencent.elife.login.LoginManager;

class LoginRequest extends DataRequest {
	final ShowDataManager manager;
	LoginRequest(ShowDataManager manager) {
		this.manager = manager;
	}

	/**
	 * Unlike the other requests, this declares no checked exception, and its boolean comes back
	 * boxed.
	 */
	public Boolean autoLogin2() {
		LoginManager loginManager = LoginManager.getInstance();
		return loginManager.autoLogin();
	}

	@Override
	public Object doInBackGround() {
		return autoLogin2();
	}
}
