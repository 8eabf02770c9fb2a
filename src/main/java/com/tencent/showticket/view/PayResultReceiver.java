/*
 * Broadcast receiver that updates the matching order row in MyTicketsView after a continued
 * payment succeeds. It scans the child rows for the one whose order-code TextView tag equals the
 * broadcast's order id. On that row it hides the repay button, shows the in-progress state text
 * and disables the delete icon.
 */
package com.tencent.showticket.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.showticket.R;

class PayResultReceiver extends BroadcastReceiver {
	final MyTicketsView owner;
	
	PayResultReceiver(MyTicketsView myTicketsView) {
		owner = myTicketsView;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null && intent.getAction().equals("com.tencent.showticket.CONTINUE_PAY_SUCCESS")) {
			String orderId = intent.getStringExtra("order_id");
			for (int k = 0; k < owner.getChildCount(); k++) {
				TextView txvOrderId = (TextView)owner.getChildAt(k).findViewById(R.id.txv_order_code);
				TextView tevOrderState = (TextView)owner.getChildAt(k).findViewById(R.id.txv_order_state);
				ImageView ignView = (ImageView)owner.getChildAt(k).findViewById(R.id.order_delete_ign);
				Button btnOrderRepay = (Button)owner.getChildAt(k).findViewById(R.id.btn_order_repay);
				// Each child is expected to contain all four views and a tagged order code; the
				// break stops the scan at the first matching row, so only that row is changed.
				if (txvOrderId.getTag().equals(orderId)) {
					btnOrderRepay.setVisibility(View.GONE);
					tevOrderState.setVisibility(View.VISIBLE);
					tevOrderState.setTextColor(Color.parseColor("#FFFA813D"));
					tevOrderState.setText(R.string.order_ing);
					ignView.setClickable(false);
					ignView.setBackgroundResource(R.drawable.my_ticket_delete_disable);
					break;
				}
			}
		}
	}
}
