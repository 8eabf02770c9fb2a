/*
 * Handles the result of a reward claim started from the ticket detail screen. It closes the
 * progress dialog, then either reports failure by toast or shows a centered success toast and
 * locks the claim button. A null response and a non-"0" return code give the reward-failed toast,
 * while a transport error gives the server-busy toast instead.
 */
package com.tencent.showticket.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.elife.asyn.BaseManager;
import com.tencent.elife.asyn.Command;
import com.tencent.elife.asyn.DataResponse;
import com.tencent.showticket.R;
import com.tencent.showticket.bean.GetRewardCgiBean;

class GetRewardResponse
        extends DataResponse {

    private final TicketActionClickListener owner;

    GetRewardResponse(TicketActionClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response, int requestType, Object args, Object attach) {
        handleGetReward((GetRewardCgiBean) response, requestType, args, attach);
    }

    public void handleGetReward(GetRewardCgiBean response, int requestType, Object args,
            Object attach) {

        // The dialog is dismissed first on every path, so it never outlives the request.
        if (this.owner.activity.progressDialog.isShowing()) {
            this.owner.activity.progressDialog.dismiss();
        }

        if (null == response) {

            if (null != this.owner.activity.toast) {
                this.owner.activity.toast.showTextResource(R.string.toast_reward_failed);
            }
            return;
        }

        // Only the string "0" counts as success; any other code, null included, takes the failure
        // toast.
        if (!"0".equals(response.getRetCode())) {

            if (null != this.owner.activity.toast) {
                this.owner.activity.toast.showTextResource(R.string.toast_reward_failed);
            }
        } else {
            // A custom layout is inflated and set as the toast's view, so the message uses the
            // app's common toast look, centered on screen.
            View mToastView = this.owner.activity.getLayoutInflater().inflate(
                    R.layout.common_toast, null);

            TextView toastText = (TextView) mToastView.findViewById(R.id.toast_text);
            toastText.setText(R.string.toast_reward_success);

            Toast toastStart = Toast.makeText(this.owner.activity.context,
                    R.string.toast_reward_success, Toast.LENGTH_LONG);

            toastStart.setGravity(Gravity.CENTER, 0, 0);
            toastStart.setView(mToastView);
            toastStart.show();

            // retryCount was copied from the order's reward count when the order was loaded, so
            // the success text shows that count.
            this.owner.activity.refundText.setText(this.owner.activity.context.getString(
                    R.string.ticket_details_refund_success,
                    this.owner.activity.retryCount));
            // The button stays visible but gray and disabled, so the claim cannot be repeated, and
            // buttonLayout is hidden.
            this.owner.activity.payButton.setText(this.owner.activity.context
                    .getString(R.string.ticket_details_operate_refund_get_reward_unclick));
            this.owner.activity.payButton.setBackgroundResource(R.drawable.bg_btn_gary);
            this.owner.activity.payButton.setEnabled(false);
            this.owner.activity.payButton.setVisibility(View.VISIBLE);
            this.owner.activity.buttonLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg, Command command, BaseManager manager) {
        if (null != this.owner.activity.toast) {
            this.owner.activity.toast.showTextResource(R.string.toast_server_busy);
        }
        if (this.owner.activity.progressDialog.isShowing()) {
            this.owner.activity.progressDialog.dismiss();
        }
        super.onError(errorCode, errorMsg, command, manager);
    }
}
