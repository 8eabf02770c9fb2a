/*
 * Retries after a network error by loading page 0 of the current city directly.
 * ShowSetRefreshClickListener, by contrast, calls refreshData.
 */
package com.tencent.showticket.activity;

import android.view.View;

/**
 * 演出列表页面，网络异常，重新加载事件
 *
 * 
 */
class ShowSetReloadClickListener implements View.OnClickListener {

    final ShowSetActivity activity;

    /**
     * 构造函数
     *
     * @param act ShowSetActivity
     */
    ShowSetReloadClickListener(ShowSetActivity act) {
        activity = act;
    }

    /**
     * 网络异常，重新加载事件
     *
     * @param v view
     */
    public void onClick(View v) {
        activity.loadShowPage(activity.cityId, 0);
    }
}
