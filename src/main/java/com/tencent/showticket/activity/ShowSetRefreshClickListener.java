package com.tencent.showticket.activity;

import android.view.View;

/**
 * 演出列表页面，重新加载数据事件
 *
 * 
 */
class ShowSetRefreshClickListener implements View.OnClickListener {

    final ShowSetActivity activity;

    /**
     * 构造函数
     *
     * @param act ShowSetActivity
     */
    ShowSetRefreshClickListener(ShowSetActivity act) {
        activity = act;
    }

    /**
     * 重新加载事件
     *
     * @param v view
     */
    public void onClick(View v) {
        // The same refresh that ShowSetReceiver schedules after a city switch.
        activity.refreshData();
    }

}
