/*
 * Listens for the add-address success broadcast and asks the owning SelectAddressActivity to
 * reload its address list.
 */
package com.tencent.showticket.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 添加送货地址成功后重新加载地址列表
 */
class AddressReceiver extends BroadcastReceiver
{
    final SelectAddressActivity activity;

    AddressReceiver(SelectAddressActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // The constant-first equals also handles an intent with a null action.
        if (intent != null && "com.tencent.showticket.ADD_ADDRESS_SUCCESS".equals(intent.getAction()))
        {
            activity.loadAddresses();
        }
    }
}
