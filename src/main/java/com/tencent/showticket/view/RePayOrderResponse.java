/*
 * Handles the reply to the repay request. The progress dialog is dismissed first. A null bean
 * shows a network toast, a non-zero return code shows the server message, and return code "0"
 * packs the ticket's fields into a Bundle and opens a confirm dialog naming the account's uin.
 * Both dialog buttons receive the pay URL, the token and the bundle; the positive one leads to
 * openHtmlPay.
 */
package com.tencent.showticket.view;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.elife.asyn.BaseManager;
import com.tencent.elife.asyn.Command;
import com.tencent.elife.asyn.DataResponse;
import com.tencent.elife.login.WtAccount;
import com.tencent.showticket.R;
import com.tencent.showticket.bean.RePayOrderCgiBean;

class RePayOrderResponse extends DataResponse {
	final RePayClickListener parent;
	final WtAccount account;
	
	RePayOrderResponse(RePayClickListener listener, WtAccount account) {
		parent = listener;
		this.account = account;
	}

	public void onRePayResult(RePayOrderCgiBean bean, int reqType, Object context, Object rsp) {
		if (parent.owner.progressDialog.isShowing()) {
			parent.owner.progressDialog.dismiss();
		}
		
		if (bean == null) {
			if (parent.owner.toast != null) {
				parent.owner.toast.showTextResource(R.string.network_error);
			}
			return ;
		}
		
		if ("0".equals(bean.getRetCode())) {
			Bundle bundle = new Bundle();
			try {
				bundle.putInt("iNum", parent.ticket.getValidCount());
				bundle.putInt("ticket_price", parent.ticket.getRefundCount());
				bundle.putString("show_name", parent.ticket.getShowTime());
				bundle.putString("show_hall", parent.ticket.getShowName());
				bundle.putString("show_time", parent.ticket.getSeatInfo());
				bundle.putString("fqb", parent.ticket.getStatus());
				bundle.putString("order_id", parent.ticket.getTicketCode());
				// The green and VIP flags come from the ticket's QR code string, a list of
				// key=value pairs split on '&'; for example "GRE=2&VIP=0" gives greed 2 and vip 0,
				// which are stored as green 1 and vip 0.
				int greed = 0;
				int vip = 0;
				
				try {
					String qdode = parent.ticket.getQrCode();
					
					if (TextUtils.isEmpty(qdode)) {
						greed = 0;
						vip = 0;
					} else {
						String[] codes = qdode.split("&");
						int k = 0;
						for (k = 0; k < codes.length; ++k) {
							String[] items = codes[k].split("=");
							// Pairs without exactly one '=' and unknown keys are skipped. A
							// non-numeric value makes parseInt throw, and the inner catch keeps
							// whatever flags were parsed before that pair.
							if (items.length == 2) {
								if ("GRE".equals(items[0])) {
									greed = Integer.parseInt(items[1]);
								} else if ("VIP".equals(items[0])) {
									vip = Integer.parseInt(items[1]);
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				bundle.putInt("green", greed > 0 ? 1 : 0);
				bundle.putInt("vip", vip > 0 ? 1 : 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			final String tradeNo = bean.getToken();
			final String payUrl = bean.getPayUrl();
			
			AlertDialog.Builder builder = new AlertDialog.Builder(parent.owner.context);
			builder.setTitle(R.string.order_repay_dialog_title);
			builder.setMessage(parent.owner.context.getResources().getString(R.string.order_repay_dialog_message, account.getUin()));
			builder.setPositiveButton(R.string.yes, new PayDialogConfirmListener(this, payUrl, tradeNo, bundle));
			builder.setNegativeButton(R.string.no, new DialogClickListener(this, payUrl, tradeNo, bundle));
			
			try {
				AlertDialog dialog = builder.create();
				// Touching outside the dialog cannot dismiss it, so the user has to choose one of
				// the two buttons.
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			if (parent.owner.toast != null) {
				parent.owner.toast.showText(bean.getRetMsg());
			}
		}
	}
	
	@Override
	public void onError(int errorCode, String errorMsg, Command cmd, BaseManager manager) {
		if (parent.owner.toast != null) {
			parent.owner.toast.showTextResource(R.string.my_tickets_repay_failed);
		}
		
		if (parent.owner.progressDialog.isShowing()) {
			parent.owner.progressDialog.dismiss();
		}
		
		super.onError(errorCode, errorMsg, cmd, manager);
	}
	
	@Override
	public void onResponse(Object object, int reqType, Object object2, Object userObj) {
		// The cast assumes a RePayOrderCgiBean; a null object reaches the network-error branch.
		this.onRePayResult((RePayOrderCgiBean)object, reqType, object2, userObj);
	}
}
