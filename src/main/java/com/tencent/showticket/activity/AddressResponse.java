/*
 * Receives the asynchronous address query result for the order confirmation page and fills in the
 * first returned address. On a result, the loading view is hidden. If the address list is not
 * empty, its first entry becomes activity.address and showAddress displays it. On error, the base
 * handler runs and the loading view is hidden as well.
 */
package com.tencent.showticket.activity;

import com.tencent.elife.asyn.BaseManager;
import com.tencent.elife.asyn.Command;
import com.tencent.elife.asyn.DataResponse;
import com.tencent.showticket.bean.AddressBean;
import com.tencent.showticket.bean.AddressCgiBean;

class AddressResponse extends DataResponse {
	final ConfirmOrderActivity activity;

	AddressResponse(ConfirmOrderActivity activity){
		this.activity=activity;
	}
	
	public void onAddressResult(AddressCgiBean bean, int serial,
			Object param1, Object param2){
		activity.netErrView.hideLoading();
		if(bean==null){
			activity.netErrView.hideLoading();
		}else{
			//显示收货地址
			if(bean.getAddresses().size()>0){
				activity.address=(AddressBean)bean.getAddresses().get(0);
				activity.showAddress();
			}
		}
	}
	
	@Override
	public void onError(int errorCode, String errorMsg, Command command,
			BaseManager manager) {
		super.onError(errorCode, errorMsg, command, manager);
		activity.netErrView.hideLoading();
	}
	
	@Override
	public void onResponse(Object result, int serial, Object extra,
			Object actualCommand) {
		onAddressResult((AddressCgiBean)result, serial, extra, actualCommand);
	}
}
