/*
 * Handles the asynchronous fqb query for the order page. It copies balance and counts into the
 * activity's extras bundle and shows or hides addressLayout.
 */
package com.tencent.showticket.activity;

import android.view.View;

import com.tencent.elife.asyn.DataResponse;
import com.tencent.showticket.bean.QueryFqbCgiBean;

class FqbResponse extends DataResponse {
	final ConfirmOrderActivity activity;

	FqbResponse(ConfirmOrderActivity activity){
		this.activity=activity;
	}
	
	public void onFqbResult(QueryFqbCgiBean bean, int serial,Object param1, Object param2){
		// Only a non-null bean whose message is "0" is used; anything else leaves the bundle and
		// views untouched.
		if(bean!=null && "0".equals(bean.getMessage())){
			activity.extras.putString("fqb", bean.getBalance());
			activity.extras.putInt("green", bean.getFqbCount());
			activity.extras.putInt("vip", bean.getPageIndex());
			
			// infoType stays 0 unless the fqb count is exactly 1, which makes it 2. For example, a
			// count of 3 hides addressLayout.
			int infoType=0;
			if(1==bean.getFqbCount()){
				infoType=2;//绿钻用户
			}
			if(infoType!=0){
				activity.amountView.setText(activity.buildTypeText(infoType, bean.getBalance()));
			   	activity.addressLayout.setVisibility(View.VISIBLE);
			}else{
			   	activity.addressLayout.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public void onResponse(Object result, int serial, Object extra,
			Object actualCommand) {
		onFqbResult((QueryFqbCgiBean)result, serial, extra, actualCommand);
	}
}
