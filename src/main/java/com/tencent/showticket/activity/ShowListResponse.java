/*
 * Applies one page of a city's show list to ShowSetActivity. The city and page of each request
 * travel in attach1. A reply for a city other than the current one empties the list; page 0
 * replaces the list and later pages append to it. After page 0 it may request page 1; otherwise it
 * refreshes the calendar view.
 */
package com.tencent.showticket.activity;

import android.graphics.Rect;

import com.tencent.elife.asyn.BaseManager;
import com.tencent.elife.asyn.Command;
import com.tencent.elife.asyn.DataResponse;
import com.tencent.showticket.bean.ShowSimpleUrlBean;

/**
 * 获取城市演出列表回调
 *
 * 
 */
class ShowListResponse extends DataResponse {

    final ShowSetActivity activity;

    /**
     * 构造函数
     *
     * @param act ShowSetActivity
     */
    ShowListResponse(ShowSetActivity act) {
        activity = act;
    }

    @Override
    public void onResponse(Object result, int cookie, Object attach1, Object attach2) {
        applyShowList((ShowSimpleUrlBean) result, cookie, attach1, attach2);
    }

    /**
     * 获取城市演出成功,更新显示内容
     *
     * @param result 返回结果
     * @param cookie 非动态参数,用来区分调用同一url的取数据的请求
     * @param attach1 附加参数
     * @param attach2 附加参数
     */
    public void applyShowList(ShowSimpleUrlBean result, int cookie, Object attach1, Object attach2) {
        activity.typeErrView.hideLoading();
        // A null result is treated as a city with no shows.
        if (result == null) {
            activity.itemList.clear();
            activity.setListAdapter.clearShowList();
            activity.typeErrView.showEmpty();
        } else {
            // attach1 is a space-separated string: token 0 is the city id and token 2 is the page
            // number. For example, "12 4 0" gives city 12, page 0. Token 1 is not read here.
            String cookieStr = (String) attach1;
            String[] cookieNumArr = cookieStr.split(" ");
            int requestCityID = Integer.valueOf(cookieNumArr[0]);
            int requestPageNum = Integer.valueOf(cookieNumArr[2]);

            // A reply for a city the user has already left is not shown. The list is emptied and
            // the empty view is shown instead.
            if (requestCityID == activity.cityId) {
                if (requestPageNum == 0) {
                    activity.itemList.clear();
                    activity.setListAdapter.clearShowList();
                }
                activity.itemList.addAll(result.getShows());
                // The typeLimit that TypeItemSelectedListener sets is passed to the adapter along
                // with the full list.
                activity.setListAdapter.setShowType(activity.typeLimit);
                activity.setListAdapter.setShowList(activity.itemList);
                activity.setListAdapter.notifyDataSetChanged();

                if (activity.setListAdapter.getCount() > 0) {
                    activity.showListView.setSelection(0);
                }

                // 第一页的数据，如果总的数据大于100，并且列表中的数据不超过100，则去加载更多
                if (requestPageNum == 0 && result.getTotalNum() > 100 && activity.setListAdapter.getCount() <= 100) {
                    // Example: page 0 with totalNum 250 and 100 items loaded requests page 1. When
                    // page 1 arrives, requestPageNum is 1, so it takes the else branch and no
                    // further page is requested.
                    activity.loadShowPage(activity.cityId, 1);
                } else {
                    if (activity.itemList.size() == 0) {
                        activity.typeErrView.showEmpty();
                    }

                    // 计算窗口顶部的偏移量
                    Rect effectRect = new Rect();
                    activity.window.getDecorView().getWindowVisibleDisplayFrame(effectRect);
                    // The calendar is refreshed only when no further page is being fetched, so it
                    // receives the complete list.
                    activity.calendarView.updateEvents(activity.itemList, effectRect.top);
                }
            } else {
                activity.itemList.clear();
                activity.setListAdapter.clearShowList();
                activity.setListAdapter.notifyDataSetChanged();
                activity.typeErrView.showEmpty();
            }
        }
    }

    @Override
    public void onError(int cookie, String error, Command command, BaseManager remoteCall) {
        super.onError(cookie, error, command, remoteCall);
        // The base handler runs before the network error view is shown.
        activity.typeErrView.showNetError();
    }


}
