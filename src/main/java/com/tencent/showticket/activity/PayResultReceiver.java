/*
 * Listens for the continue-pay success broadcast and asks the owning MyTicketsDetailActivity to
 * load the order detail again.
 */
package com.tencent.showticket.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 继续支付成功后重新读取订单详情
 */
class PayResultReceiver extends BroadcastReceiver
{
    final MyTicketsDetailActivity activity;

    PayResultReceiver(MyTicketsDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Other actions are ignored, and the constant-first equals also handles a null action.
        if (intent != null && "com.tencent.showticket.CONTINUE_PAY_SUCCESS".equals(intent.getAction()))
        {
            activity.loadOrderDetail();
        }
    }
}
