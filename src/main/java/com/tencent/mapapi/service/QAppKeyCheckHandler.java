/*
 * Handles the reply to the app-key request. It reads info.error from the JSON body and reports
 * success when that is 0 and fail otherwise, or a network error when the request itself failed.
 */
package com.tencent.mapapi.service;

import com.tencent.mapapi.common.AuthManager;
import com.tencent.mapapi.common.HttpSearchTask;

import org.json.JSONObject;

class QAppKeyCheckHandler implements HttpSearchTask.HttpTaskListener {
	final QAppKeyCheck owner;
	
	/**
	 * 构造函数。
	 * 
	 * @param theOwner QAppKeyCheck实例。
	 */
	QAppKeyCheckHandler(QAppKeyCheck theOwner) {
		this.owner = theOwner;
	}
	
	/**
	 * 网络请求回调函数。
	 * 
	 * @param id 请求ID。
	 * @param result 网络请求是否成功。
	 * @param data 网络请求返回数据。
	 * @param codingType 网络请求返回数据编码方式。
	 */
	@Override
	public void onTaskFinished(int id, boolean result, byte[] data, String codingType) {
		switch(id) {
		// 69905 is 0x11111, the KQAPPKeyTaskID used by QAppKeyCheck.start; other ids are ignored.
		case 69905: {
			if(result==false) {
				this.owner.appKeyCheckListener.notifyAppKeyCheckResult(QAppKeyCheck.QAppKeyCheckListener.KQAppKeyCheck_NetError);
				return;
			}
 			
			try {
				// Empty data, a bad charset, malformed JSON or a missing field all end in the
				// empty catch. keyValid stays false as set by start, so the listener is told fail.
				if(data!=null && data.length!=0) {
					String sData = new String(data, codingType);
					
					JSONObject mJson = new JSONObject(sData);
					mJson = mJson.getJSONObject("info");
					int errorCode = mJson.getInt("error");
					if(errorCode==0)
						AuthManager.getInstance().keyValid = true;
				} else
					throw new Exception("data error");
			} catch (Exception e) {
				
			}
			
			if(AuthManager.getInstance().keyValid)
				this.owner.appKeyCheckListener.notifyAppKeyCheckResult(QAppKeyCheck.QAppKeyCheckListener.KQAppKeyCheck_Success);
			else
				this.owner.appKeyCheckListener.notifyAppKeyCheckResult(QAppKeyCheck.QAppKeyCheckListener.KQAppKeyCheck_Fail);
			
			break;
		}
		default:
			break;
		}
	}
}
