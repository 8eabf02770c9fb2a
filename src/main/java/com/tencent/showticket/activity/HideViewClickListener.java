/*
 * Hides calendarContainer, the area that BannerImageResponse makes visible once a banner picture
 * loads. It changes nothing else.
 */
package com.tencent.showticket.activity;

import android.view.View;

/**
 * 演出列表页面，隐藏日历视图按钮
 *
 * 
 */
class HideViewClickListener implements View.OnClickListener {

    final ShowSetActivity activity;

    /**
     * 构造函数
     *
     * @param act ShowSetActivity
     */
    HideViewClickListener(ShowSetActivity act) {
        activity = act;
    }

    /**
     * 隐藏日历按钮
     *
     * @param v view
     */
    public void onClick(View v) {
        activity.calendarContainer.setVisibility(View.GONE);
    }

}
