/*
 * Keeps the like icon on ShowDetailActivity in step with the "change_like" boolean in the
 * broadcast: true shows fav_pressed and false shows fav.
 */
package com.tencent.showticket.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.showticket.R;

/**
 * 明星喜欢状态改变的广播: 更新演出详情页明星块上的喜欢图标
 */
class ChangeLikeReceiver extends BroadcastReceiver {

    final ShowDetailActivity activity;

    ChangeLikeReceiver(ShowDetailActivity act) {
        activity = act;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Before the page is built there is no icon to update.
        if (intent == null || activity.collectIcon == null) {
            return;
        }
        // An intent without the extra counts as false and shows the plain fav icon.
        if (intent.getBooleanExtra("change_like", false)) {
            activity.collectIcon.setBackgroundResource(R.drawable.fav_pressed);
        } else {
            activity.collectIcon.setBackgroundResource(R.drawable.fav);
        }
    }
}
