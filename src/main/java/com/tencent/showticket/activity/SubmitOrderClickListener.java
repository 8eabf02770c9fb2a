/*
 * Submits the order from the confirmation page. It requires a delivery address and a logged-in
 * account. It copies show, ticket, address and remark data into a MakeOrderParam and tags it with
 * a channel and version string. It then sends the request through the data manager with a
 * MakeOrderResponse and shows a modal progress dialog.
 */
package com.tencent.showticket.activity;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;

import com.tencent.elife.login.LoginManager;
import com.tencent.elife.login.WtAccount;
import com.tencent.showticket.R;
import com.tencent.showticket.data.RequestParam;
import com.tencent.showticket.data.RequestParam.MakeOrderParam;
import com.tencent.showticket.utils.AppUtils;
import com.tencent.showticket.utils.PropertyReader;

import java.io.IOException;

class SubmitOrderClickListener implements View.OnClickListener {
	final ConfirmOrderActivity activity;

	SubmitOrderClickListener(ConfirmOrderActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View arg0) {
		//判断是否填写了收货地址
		if(activity.address==null){
			if(activity.toast!=null){
				activity.toast.showTextResource(R.string.order_no_delivery);
			}
		}else{
			WtAccount account=LoginManager.getInstance().getAccount();
			// Without a logged-in account nothing happens: no request is sent and nothing is
			// shown.
			if(null!=account){
				MakeOrderParam orderParam=new RequestParam().new MakeOrderParam(account.getLsKey(),account.getUin());
				orderParam.ticketsId=activity.ticketsId;
				orderParam.showId=activity.showId;
				orderParam.ticketNum=""+activity.ticketNum;
				StringBuffer medium=new StringBuffer();
				// medium becomes "Src=<channel>&Ver=yanchu_android<version>" when channel.ini has
				// a CHANNEL value. It becomes just "Ver=yanchu_android<version>" when the value is
				// missing or the file cannot be read.
				try {
					PropertyReader reader=PropertyReader.fromAssets("channel.ini", activity.getApplicationContext());
					if(null!=reader.getValue("", "CHANNEL")){
						medium.append("Src=");
						medium.append(reader.getValue("", "CHANNEL"));
						medium.append("&");
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				medium.append("Ver=yanchu_android");
				medium.append(AppUtils.getVersionName(activity.getApplicationContext()));
				orderParam.medium=medium.toString();
				
				// Empty mobile and phone values are sent as empty strings rather than null; the
				// other address fields pass through unchanged.
				if(TextUtils.isEmpty(activity.address.getStreet())){
					orderParam.mobile="";
				}else{
					orderParam.mobile=activity.address.getStreet();
				}
				// The field mapping mirrors AddressSelectReceiver: floor holds the postcode,
				// building the user name, room the province, postalCode the area and province the
				// address.
				orderParam.postcode=activity.address.getFloor();
				orderParam.userName=activity.address.getBuilding();
				orderParam.province=activity.address.getRoom();
				orderParam.city=activity.address.getCity();
				orderParam.area=activity.address.getPostalCode();
				orderParam.address=activity.address.getProvince();
				orderParam.note=activity.remarkEdit.getText().toString().trim();
				
				if(TextUtils.isEmpty(activity.address.getPhone())){
					orderParam.telephone="";
				}else{
					orderParam.telephone=activity.address.getPhone();
				}
				
				if(activity.dataManager!=null){
					MakeOrderResponse response=new MakeOrderResponse(this,account);
					activity.dataManager.makeOrder(response, orderParam);
				}
				
				// MakeOrderResponse dismisses this dialog on both success and error.
				activity.progressDialog=new ProgressDialog(activity.context);
				activity.progressDialog.setCanceledOnTouchOutside(false);
				activity.progressDialog.setMessage(activity.getString(R.string.make_order_request));
				activity.progressDialog.show();
			}
		}
	}

}
