/*
 * Opens the show search page. It logs a click statistic, ignoring any error from the stats
 * library, and then pushes SearchActivity through ActivityManager.pushPage.
 */
package com.tencent.showticket.activity;

import android.content.Intent;
import android.view.View;

import com.tencent.showticket.R;
import com.tencent.stat.StatService;

/**
 * 演出列表页面，顶部搜索按钮点击事件
 *
 * 
 */
class ShowSetSearchClickListener implements View.OnClickListener {

    final ShowSetActivity activity;

    /**
     * 构造函数
     *
     * @param act ShowSetActivity
     */
    ShowSetSearchClickListener(ShowSetActivity act) {
        activity = act;
    }

    /**
     * 搜索按钮点击事件
     *
     * @param v view
     */
    public void onClick(View v) {
        try {
            StatService.trackCustomEvent(activity.context, "Click", "ClickOfSearchShows");
        } catch (Exception e) {
            // 异常捕获
        }
        Intent intent = new Intent();
        intent.setClass(activity, SearchActivity.class);
        // pushPage receives the search page title together with the intent, instead of the
        // activity being started here.
        ActivityManager.pushPage(activity.context.getString(R.string.show_search_title), intent);
    }
}
