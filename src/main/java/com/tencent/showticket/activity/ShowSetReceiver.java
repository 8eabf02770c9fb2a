/*
 * Listens for two broadcasts on the show list page. A collect change adjusts the like count of the
 * matching show in itemList and refreshes the adapter. A city selection stores the new city,
 * updates the title, resets the calendar months and schedules a reload 500 ms later through
 * DelayedRefreshRunnable.
 */
package com.tencent.showticket.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 演出列表收藏广播接收器
 *
 * 
 */
class ShowSetReceiver extends BroadcastReceiver {

    final ShowSetActivity activity;

    /**
     * 构造函数
     *
     * @param act ShowSetActivity
     */
    ShowSetReceiver(ShowSetActivity act) {
        activity = act;
    }

    /**
     * 演出列表收藏广播接收器
     *
     * @param context 上下文
     * @param intent intent对象
     */
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction().equals("com.tencent.showticket.CHANGE_COLLECT_SHOW")) {
            // If the extras are missing, both ids default to 0 and the tag to true, so a broadcast
            // without extras counts as a collect.
            int showId = intent.getIntExtra("change_collect_show_id", 0);
            int partnerId = intent.getIntExtra("change_collect_show_partnerid", 0);
            boolean collectTag = intent.getBooleanExtra("change_collect_show_tag", true);

            if (activity.itemList != null) {
                for (int i = 0; i < activity.itemList.size(); i++) {
                    // An item matches when getId() equals the show id and getPrd() the
                    // partner id. These are the same fields ShowItemClickListener sends, and only
                    // the first match is updated.
                    if (activity.itemList.get(i).getId() == showId
                            && activity.itemList.get(i).getPrd() == partnerId) {
                        if (collectTag) {
                            activity.itemList.get(i).setLikeCount(activity.itemList.get(i).getLikeCount() + 1);
                        } else {
                            // Un-collecting never takes the count below 0: 3 becomes 2, while a
                            // count of 0 or less becomes 0.
                            if (activity.itemList.get(i).getLikeCount() < 1) {
                                activity.itemList.get(i).setLikeCount(0);
                            } else {
                                activity.itemList.get(i).setLikeCount(activity.itemList.get(i).getLikeCount() - 1);
                            }
                        }
                        // The adapter is given itemList again and notified so it redraws the
                        // changed count.
                        activity.setListAdapter.setShowList(activity.itemList);
                        activity.setListAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        } else if (intent != null && intent.getAction().equals("com.tencent.showticket.SHOW_CITY_SELECT")) {
            activity.cityName = intent.getStringExtra("selected_city_name");
            // If the city id extra is missing, 221 is used.
            activity.cityId = intent.getIntExtra("selected_city_id", 221);
            ActivityManager.setTitleWidth(activity.cityName, activity.cityId);
            // With isFirstLoad set, TypeItemSelectedListener sends its next load at once instead
            // of after 700 ms.
            activity.isFirstLoad = true;
            activity.calendarView.resetMonths();

            // 延迟重新加载数据
            activity.handler.postDelayed(new DelayedRefreshRunnable(this), 500);
        }
    }

}
