/*
 * Callback for the make-order request started by SubmitOrderClickListener. It first dismisses any
 * progress dialog, then does one of three things. It shows an error toast, shows the server's
 * message, or opens a pay dialog whose two buttons both open the HTML payment page for the new
 * order.
 */
package com.tencent.showticket.activity;

import android.app.AlertDialog;

import com.tencent.elife.asyn.BaseManager;
import com.tencent.elife.asyn.Command;
import com.tencent.elife.asyn.DataResponse;
import com.tencent.elife.login.WtAccount;
import com.tencent.showticket.R;
import com.tencent.showticket.bean.MakeOrderCgiBean;

class MakeOrderResponse extends DataResponse{
	final SubmitOrderClickListener outer;
	/**
	 * The account that placed the order; its uin appears in the dialog text and the confirm
	 * listener reads its session key.
	 */
	final WtAccount account;

	MakeOrderResponse(SubmitOrderClickListener outer,WtAccount account){
		this.outer=outer;
		this.account=account;
	}
	
	public void onMakeOrderResult(MakeOrderCgiBean bean,int serial,Object param1, Object param2){
		if(outer.activity.progressDialog!=null){
			outer.activity.progressDialog.dismiss();
		}
		
		if(null==bean){
			if(outer.activity.toast!=null){
				outer.activity.toast.showTextResource(R.string.make_order_err_msg);
			}
		}else{
			// A show id of "0" marks success here; the order id comes from getCount and the token
			// from getOrderToken.
			if("0".equals(bean.getShowId())){
				//弹出提示单
				final String orderId=bean.getCount();
				final String orderToken=bean.getOrderToken();
				AlertDialog.Builder builder=new AlertDialog.Builder(outer.activity.context);
				builder.setTitle(R.string.pay_dialog_title);
				builder.setMessage(outer.activity.context.getResources().getString(R.string.pay_dialog_message,account.getUin()));
				builder.setPositiveButton(R.string.pay_dialog_ok, new PayConfirmClickListener(this,orderId,orderToken));
				builder.setNegativeButton(R.string.pay_dialog_cancel, new PayCancelClickListener(this,orderId,orderToken));
				// Building or showing the dialog may throw if the activity window is gone; the
				// exception is only logged, so no dialog appears.
				try{
					AlertDialog dlg=builder.create();
					dlg.setCanceledOnTouchOutside(false);
					dlg.show();
				}catch(Exception e){
					e.printStackTrace();
				}
			}else{
				if(outer.activity.toast!=null){
					// For a non-"0" show id, the text from getPayType is shown to the user.
					outer.activity.toast.showText(bean.getPayType());
				}
			}
		}
	}
	
	@Override
	public void onError(int errorCode, String errorMsg, Command command,
			BaseManager manager) {
		// On failure, the base handler runs first, then the dialog is dismissed and the generic
		// make-order error toast is shown.
		super.onError(errorCode, errorMsg, command, manager);

		if(outer.activity.progressDialog!=null){
			outer.activity.progressDialog.dismiss();
		}
		
		if(outer.activity.toast!=null){
			outer.activity.toast.showTextResource(R.string.make_order_err_msg);
		}
	}
	
	@Override
	public void onResponse(Object result, int serial, Object extra,
			Object actualCommand) {
		onMakeOrderResult((MakeOrderCgiBean)result, serial, extra, actualCommand);
	}
}
