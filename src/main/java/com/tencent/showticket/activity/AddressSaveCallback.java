/*
 * Receives the reply to the save-address request sent by SubmitClickListener and updates the
 * address screen. onResponse casts the reply to AddressCgiBean and hands it to handleSaveResult.
 * Both onError and handleSaveResult first dismiss the loading dialog shown before the request. A
 * message of "0" counts as success: the keyboards are hidden, a broadcast announces the new
 * address, a toast confirms it and the page is popped; any other result shows the generic load
 * error.
 */
package com.tencent.showticket.activity;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;

import com.tencent.elife.asyn.BaseManager;
import com.tencent.elife.asyn.Command;
import com.tencent.elife.asyn.DataResponse;
import com.tencent.showticket.R;
import com.tencent.showticket.bean.AddressCgiBean;

class AddressSaveCallback extends DataResponse
{
    final SubmitClickListener owner;
    
    AddressSaveCallback(SubmitClickListener creator)
    {
    	this.owner = creator;
    }
    
	public void handleSaveResult(AddressCgiBean AddressSaveCgiData,
								int type, 
								Object object, 
								Object data) 
	{
		// 隐藏正在保存收货地址进度提示框
		if(owner.activity.loadingDialog.isShowing())
		{
			owner.activity.loadingDialog.dismiss();
		}
		
		// 判断返回数据是否合法
		if (null == AddressSaveCgiData) 
		{
			if(null != owner.activity.toast)
			{
				owner.activity.toast.showTextResource(R.string.error_load_data);
			}
		} 
		else
		{
			// 判断返回的状态码数据
			String code = AddressSaveCgiData.getMessage();
			// Only the exact string "0" means success; a null message or any other value, such as
			// "1", falls to the error toast.
			if ("0".equals(code)) 
			{
				// 隐藏页面中可能弹出的输入法软键盘
				InputMethodManager imm = (InputMethodManager) owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				// All four edit fields are passed so the soft keyboard closes whichever of them
				// holds focus.
				imm.hideSoftInputFromWindow(owner.activity.nameEdit.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(owner.activity.phoneEdit.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(owner.activity.detailEdit.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(owner.activity.zipEdit.getWindowToken(), 0);
				
				// 发送收货地址添加成功广播
				owner.activity.context.sendBroadcast(new Intent("com.tencent.showticket.ADD_ADDRESS_SUCCESS"), 
													"com.tencent.showticket.permission.RECEIVE_BROADCAST");
				// 提示用户添加成功				
				if(null != owner.activity.toast)
				{
					owner.activity.toast.showTextResource(R.string.alert_address_save_success);
				}
				
				// 返回上一级页面
				ActivityManager.popBackPage();
			} 
			else 
			{
				if(null != owner.activity.toast)
				{
					owner.activity.toast.showTextResource(R.string.error_load_data);
				}
			}
		}
	}

	@Override
	public void onError(int type, 
						String msg, 
						Command cmd, 
						BaseManager requester) 
	{
		// 隐藏正在保存收货地址进度提示框
		if(owner.activity.loadingDialog.isShowing())
		{
			owner.activity.loadingDialog.dismiss();
		}
		
		// The base handler runs after the dialog is dismissed and before the toast is shown.
		super.onError(type, msg, cmd, requester);
		// 显示错误提示信息
		if(null != owner.activity.toast)
		{
			owner.activity.toast.showTextResource(R.string.error_load_data);
		}
	}

	@Override
	public void onResponse(Object object, 
							int type, 
							Object data, 
							Object map) 
	{
		handleSaveResult((AddressCgiBean) object, type, data, map);
	}
}
