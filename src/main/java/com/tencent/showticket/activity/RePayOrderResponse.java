/*
 * Handles the reply to a re-pay request from the ticket detail screen. After closing the progress
 * dialog it either reports the failure by toast or, on return code "0", packs the order details
 * into a Bundle and shows a dialog naming the account uin. Both dialog buttons go on to startPay,
 * the confirm one with cookies built from this account. owner and account are package-visible so
 * the two button listeners can reach them.
 */
package com.tencent.showticket.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.elife.asyn.BaseManager;
import com.tencent.elife.asyn.Command;
import com.tencent.elife.asyn.DataResponse;
import com.tencent.elife.login.WtAccount;
import com.tencent.showticket.R;
import com.tencent.showticket.bean.RePayOrderCgiBean;

class RePayOrderResponse
        extends DataResponse {

    final TicketActionClickListener owner;
    final WtAccount account;

    RePayOrderResponse(TicketActionClickListener owner, WtAccount account) {
        super();
        this.owner = owner;
        this.account = account;
    }

    @Override
    public void onResponse(Object response, int requestType, Object args, Object attach) {
        handleRePayOrder((RePayOrderCgiBean) response, requestType, args, attach);
    }

    public void handleRePayOrder(RePayOrderCgiBean response, int requestType, Object args,
            Object attach) {

        if (this.owner.activity.progressDialog.isShowing()) {
            this.owner.activity.progressDialog.dismiss();
        }

        // A null response toasts a generic failure, while a non-"0" code shows the server's own
        // message.
        if (null == response) {

            if (null != this.owner.activity.toast) {
                this.owner.activity.toast.showTextResource(R.string.toast_request_fail);
            }

            return;
        }

        if (!"0".equals(response.getRetCode())) {

            if (null != this.owner.activity.toast) {
                this.owner.activity.toast.showText(response.getRetMsg());
            }
        } else {
            Bundle bundle = new Bundle();

            // The bundle fill is guarded as a whole: if any getter throws, the keys put so far are
            // kept and the dialog is still shown.
            try {
                bundle.putInt("iNum", this.owner.activity.order.getTicketNum());
                bundle.putInt("ticket_price", this.owner.activity.order.getTicketPrice());
                bundle.putString("show_name", this.owner.activity.showName);
                bundle.putString("show_hall", this.owner.activity.showHall);
                bundle.putString("show_time", this.owner.activity.showTime);
                bundle.putString("fqb", String.valueOf(this.owner.activity.order.getRewardCount()));
                bundle.putString("order_id", this.owner.activity.orderId);
                // green and vip default to 0, so a missing or unparsable extInfo sends both flags
                // as 0.
                int green = 0;
                int vip = 0;

                try {
                    // flags come as key=value pairs joined by '&'
                    String ex = this.owner.activity.order.getExtInfo();

                    // e.g. "GRE=2&VIP=0" gives green 2 and vip 0; pairs that do not split into
                    // exactly two parts, and other keys, are skipped, and a non-numeric value
                    // stops parsing at that pair while keeping earlier results.
                    if (!TextUtils.isEmpty(ex)) {
                        String[] exs = ex.split("&");
                        for (int i = 0; i < exs.length; i++) {
                            String[] tmp = exs[i].split("=");
                            if (tmp.length == 2) {
                                if ("GRE".equals(tmp[0])) {
                                    green = Integer.parseInt(tmp[1]);
                                } else if ("VIP".equals(tmp[0])) {
                                    vip = Integer.parseInt(tmp[1]);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Any positive value becomes 1, so the bundle only carries 0 or 1; the example
                // above gives green 1 and vip 0.
                bundle.putInt("green", green > 0 ? 1 : 0);
                bundle.putInt("vip", vip > 0 ? 1 : 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Both listeners receive the same pay URL, token and bundle instance.
            String payUrl = response.getPayUrl();
            String token = response.getToken();

            AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.activity.context);
            builder.setTitle(R.string.alert_tips);
            builder.setMessage(this.owner.activity.context.getResources().getString(
                    R.string.alert_pay_source_content, this.account.getUin()));
            builder.setPositiveButton(R.string.button_submit, new RePayPositiveListener(this,
                    payUrl, token, bundle));
            builder.setNegativeButton(R.string.button_cancel, new RePayNegativeListener(this,
                    payUrl, token, bundle));

            try {
                AlertDialog dialog = builder.create();
                // A touch outside the dialog does not dismiss it, so the user has to choose a
                // button rather than tap away.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onError(int errorCode, String errorMsg, Command command, BaseManager manager) {
        // A transport error gives the server-busy toast and also closes the progress dialog.
        if (null != this.owner.activity.toast) {
            this.owner.activity.toast.showTextResource(R.string.toast_server_busy);
        }
        if (this.owner.activity.progressDialog.isShowing()) {
            this.owner.activity.progressDialog.dismiss();
        }
        super.onError(errorCode, errorMsg, command, manager);
    }

}
