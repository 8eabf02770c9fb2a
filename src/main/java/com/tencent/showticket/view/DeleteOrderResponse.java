/*
 * Callback for the delete-order request that TicketActionClickListener sends. The response and
 * error paths both first dismiss the owner's progress dialog if it is showing. A successful result
 * animates the order row out, and DeleteAnimationEndListener then schedules its removal; every
 * other outcome shows a toast and leaves the row in place.
 */
package com.tencent.showticket.view;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.tencent.elife.asyn.BaseManager;
import com.tencent.elife.asyn.Command;
import com.tencent.elife.asyn.DataResponse;
import com.tencent.showticket.R;
import com.tencent.showticket.bean.DeleteOrderCgiBean;

class DeleteOrderResponse extends DataResponse {
	final TicketActionClickListener parentListener;
	
	DeleteOrderResponse(TicketActionClickListener listener) {
		parentListener = listener;
	}

	public void onDeleteResult(DeleteOrderCgiBean bean, int reqId, Object context, Object rsp) {
		if (parentListener.owner.progressDialog != null && parentListener.owner.progressDialog.isShowing()) {
			parentListener.owner.progressDialog.dismiss();
		}
		
		// Success requires a non-null bean whose getOrderId() equals "0"; a null bean or any other
		// id shows the failure toast instead of the animation.
		if (bean == null || !bean.getOrderId().equals("0")) {
			if (parentListener.owner.toast != null) {
				parentListener.owner.toast.showTextResource(R.string.remove_my_ticket_failed);
			}
		} else {
			Animation animation = AnimationUtils.loadAnimation(parentListener.owner.context, R.anim.item_delete_animation);
			animation.setAnimationListener(new DeleteAnimationEndListener(this));
			parentListener.itemView.startAnimation(animation);
		}
	}
	
	@Override
	public void onError(int errorCode, String errorMsg, Command cmd, BaseManager manager) {
		if (parentListener.owner.progressDialog != null && parentListener.owner.progressDialog.isShowing()) {
			parentListener.owner.progressDialog.dismiss();
		}
		
		if (parentListener.owner.toast != null) {
			parentListener.owner.toast.showTextResource(R.string.check_network);
		}
		
		super.onError(errorCode, errorMsg, cmd, manager);
	}
	
	@Override
	public void onResponse(Object object, int reqType, Object object2, Object userObj) {
		// The cast assumes the manager delivers a DeleteOrderCgiBean; a null object casts to null
		// and so reaches the failure branch.
		this.onDeleteResult((DeleteOrderCgiBean)object, reqType, object2, userObj);
	}
}
