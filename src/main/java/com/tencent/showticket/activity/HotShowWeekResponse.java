/*
 * Fills the hot-show carousel from the server's map of shows grouped by city. It keeps the show id
 * and partner id passed in by HotShowHandler, so a pushed show can be selected first. The carousel
 * is then placed near the middle of the adapter, at a position that maps back to that show.
 */
package com.tencent.showticket.activity;

import com.tencent.elife.asyn.BaseManager;
import com.tencent.elife.asyn.Command;
import com.tencent.elife.asyn.DataResponse;
import com.tencent.showticket.bean.WeekHotBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
* 热门演出展示数据响应
*/
class HotShowWeekResponse extends DataResponse
{
    final HotShowHandler handler;
    final int showId;
    final int partnerId;

    HotShowWeekResponse(HotShowHandler handler, int showId, int partnerId)
    {
        this.handler = handler;
        this.showId = showId;
        this.partnerId = partnerId;
    }

    /**
     * Rebuilds posterList with every city's shows, and displayCityShows with those whose city equals
     * displayCity. The order follows HashMap iteration, which is unspecified.
     */
    public void handleWeekHotMap(HashMap<String, ArrayList<WeekHotBean>> response, int requestId, Object requestArg1, Object requestArg2)
    {
        // Loading is hidden first; a null map then leaves the lists and carousel as they were.
        handler.activity.netErrView.hideLoading();
        if (response != null)
        {
            handler.activity.displayCityShows.clear();
            handler.activity.posterList.clear();
            //获取指定id与partnerid的演出在列表中的位置
            int setPosition = 0;
            for (Map.Entry<String, ArrayList<WeekHotBean>> entry : response.entrySet())
            {
                ArrayList<WeekHotBean> tempList = entry.getValue();
                handler.activity.posterList.addAll(tempList);
                for(int j = 0;j < tempList.size();j++)
                {
                    WeekHotBean weekBean = tempList.get(j);
                    if (weekBean.getCityName().equals(handler.activity.displayCity))
                    {
                        handler.activity.displayCityShows.add(weekBean);
                        if((weekBean.getShowId() == showId) && (weekBean.getPartnerId() == partnerId))
                        {
                            setPosition = handler.activity.displayCityShows.size() - 1;
                        }
                    }
                }
            }
            handler.activity.posterAdapter.replacePosters(handler.activity.displayCityShows);
            if(handler.activity.displayCityShows.size() != 0)
            {
                // Moves back from the middle to a multiple of the list size, then adds the index.
                // For example, with a count of 1000 and 3 shows: 500 - 500 % 3 = 498, and index 1
                // gives 499, which HotShowItemSelectedListener maps back to 499 % 3 = 1.
                handler.activity.carousel.setSelection(setPosition + ((handler.activity.posterAdapter.getCount() / 2) - (handler.activity.posterAdapter.getCount() / 2) % handler.activity.displayCityShows.size()), true);
            }
            else
            {
                // With no shows for the city, the carousel is placed at the middle.
                handler.activity.carousel.setSelection(handler.activity.posterAdapter.getCount()/2, true);
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage, Command command, BaseManager manager)
    {
        // The error view is shown before the base class handles the error.
        handler.activity.netErrView.showNetError();
        super.onError(errorCode, errorMessage, command, manager);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(Object response, int requestId, Object requestArg1, Object requestArg2)
    {
        handleWeekHotMap((HashMap<String, ArrayList<WeekHotBean>>)response, requestId, requestArg1, requestArg2);
    }
}
