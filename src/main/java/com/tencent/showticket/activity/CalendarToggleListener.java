/*
 * Switches ShowSetActivity between its show list and its calendar view. Showing the calendar swaps
 * the icon, passes the current itemList and the window's top offset to the calendar, and starts a
 * duration statistic. Hiding it swaps the icon back and ends that statistic.
 */
package com.tencent.showticket.activity;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import com.tencent.showticket.R;
import com.tencent.stat.StatService;

/**
 * 演出列表页面，切换按钮点击事件
 *
 * 
 */
class CalendarToggleListener implements View.OnClickListener {

    final ShowSetActivity activity;

    /**
     * 构造函数
     *
     * @param act ShowSetActivity
     */
    CalendarToggleListener(ShowSetActivity act) {
        activity = act;
    }

    /**
     * 列表切换日历事件
     *
     * @param v view
     */
    public void onClick(View v) {
        activity.calendarIcon = (ImageView) v;
        if (activity.calendarView.getVisibility() == View.GONE) {
            // 计算窗口顶部的偏移量
            Rect effectRect = new Rect();
            activity.window.getDecorView().getWindowVisibleDisplayFrame(effectRect);

            ((ImageView) v).setImageResource(R.drawable.nav_button_calendar_selector);
            activity.calendarView.setVisibility(View.VISIBLE);
            // effectRect.top is the top of the visible window frame, for example 0 when there is
            // no inset. The calendar receives it together with the same itemList that
            // ShowListResponse fills.
            activity.calendarView.updateEvents(activity.itemList, effectRect.top);
            try {
                StatService.trackCustomBeginEvent(activity.context, "TimeOfDuration",
                        "TimeOfDurationOfCalenderView");
            } catch (Exception e) {
                // 异常捕获
            }
        } else {
            ((ImageView) v).setImageResource(R.drawable.nav_button_list_selector);
            activity.calendarView.setVisibility(View.GONE);
            try {
                // Begin and end use the same event pair, so the statistic measures how long the
                // calendar stays open. Errors from the stats library are ignored.
                StatService.trackCustomEndEvent(activity.context, "TimeOfDuration",
                        "TimeOfDurationOfCalenderView");
            } catch (Exception e) {
                // 异常捕获
            }
        }
    }

}
