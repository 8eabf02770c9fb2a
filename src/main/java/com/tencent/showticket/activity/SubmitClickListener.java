package com.tencent.showticket.activity;

import android.text.TextUtils;
import android.view.View;

import com.tencent.elife.login.LoginManager;
import com.tencent.elife.login.WtAccount;
import com.tencent.showticket.R;
import com.tencent.showticket.data.RequestParam;

class SubmitClickListener implements View.OnClickListener
{
	final AddressActivity activity;
	
	SubmitClickListener(AddressActivity activity)
	{
		this.activity = activity;
	}
	
	/**
	 * Checks fields in a fixed order and toasts only the first failure: trimmed name 1 to 5 chars,
	 * mobile, area, trimmed address 1 to 32 chars, then zip. The request is sent only when all
	 * pass. Toasts are skipped while toast is null.
	 */
	public void onClick(View v)
	{
		// 获取Account信息
		WtAccount account = LoginManager.getInstance().getAccount();
		
		// 判断Account信息是否获取成功
		if(null == account)
		{
			// With no logged-in account the click does nothing and shows no message.
			return;
		}

		// 获取填写的收货人信息
		String consigneeName = activity.nameEdit.getText().toString();
		String consigneeMobile = activity.phoneEdit.getText().toString();
		String consigneeAddress = activity.detailEdit.getText().toString();
		String consigneeZipCode = activity.zipEdit.getText().toString();
		
		// 判断填写的收货人输入是否合法
		if (null == consigneeName || "".equals(consigneeName.trim())) 
		{
			if(null != activity.toast)
			{
				activity.toast.showTextResource(R.string.alert_input_name);
			}
		} 
		else if (consigneeName.trim().length() > 5) 
		{
			if(null != activity.toast)
			{
				activity.toast.showTextResource(R.string.alert_name_invalid);
			}
		} 
		else if (null == consigneeMobile || "".equals(consigneeMobile.trim())) 
		{
			if(null != activity.toast)
			{
				activity.toast.showTextResource(R.string.alert_input_phone);
			}
		} 
		else 
		{
			// After trimming, the mobile must be exactly 11 digits, such as "13800000000"; a
			// leading "+" or inner space fails.
			boolean isNum = consigneeMobile.trim().matches("[0-9]+");
			if (!(consigneeMobile.trim().length() == 11) || !isNum) 
			{
				if(null != activity.toast)
				{
					activity.toast.showTextResource(R.string.alert_phone_invalid);
				}
			} 
			else if (TextUtils.isEmpty(activity.selectedArea)) 
			{
				if(null != activity.toast)
				{
					activity.toast.showTextResource(R.string.alert_select_area);
				}
			} 
			else if (null == consigneeAddress || "".equals(consigneeAddress.trim())) 
			{
				if(null != activity.toast)
				{
					activity.toast.showTextResource(R.string.alert_input_address);
				}
			} 
			else if (consigneeAddress.trim().length() > 32) 
			{
				if(null != activity.toast)
				{
					activity.toast.showTextResource(R.string.alert_address_invalid);
				}
			} 
			else 
			{
				// After trimming, the zip must be exactly six digits.
				boolean isNumType = null != consigneeZipCode && consigneeZipCode.trim().matches("[0-9]+");
				if (null == consigneeZipCode || consigneeZipCode.trim().length() != 6 || !isNumType) 
				{
					if(null != activity.toast)
					{
						activity.toast.showTextResource(R.string.alert_zip_invalid);
					}
				} 
				else 
				{
					// 构建请求保存收货地址的参数
					RequestParam.AddressParam param = new RequestParam.AddressParam(account.getLsKey(), 
															account.getUin(), 
															"add");
					
					// The fields are sent untrimmed, though lengths were checked on trimmed text.
					// Province, city and district carry the shown text, while area carries the
					// picked code.
					param.name = consigneeName;
					param.mobile = consigneeMobile;							
					param.province = activity.provinceText.getText().toString();
					param.city = activity.cityText.getText().toString();
					param.district = activity.districtText.getText().toString();
					param.address = consigneeAddress;
					param.zipCode = consigneeZipCode;
					param.area = activity.selectedArea;
					
					// 显示正在保存收货地址进度提示框
					activity.loadingDialog.show();
					
					// 发送请求保存收货地址数据
					activity.requestManager.requestAddress(new AddressSaveCallback(this), param);
				}
			}
		}
	}
}
