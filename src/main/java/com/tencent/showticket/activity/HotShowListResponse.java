/*
 * Works out the page's city from the city list the server returns, then starts loading the weekly
 * shows. If the pushed city is missing from the list, or the request fails, the default city name
 * with code 221 is used. Success sends message 1 to HotShowHandler. An error only shows the error
 * view, and the refresh button then sends the same message.
 */
package com.tencent.showticket.activity;

import com.tencent.elife.asyn.BaseManager;
import com.tencent.elife.asyn.Command;
import com.tencent.elife.asyn.DataResponse;
import com.tencent.showticket.R;

import java.util.ArrayList;

/**
* 热门演出列表的数据响应
*/
class HotShowListResponse extends DataResponse
{
    final HotShowActivity activity;

    HotShowListResponse(HotShowActivity activity)
    {
        this.activity = activity;
    }

    public void handleHotShowList(ArrayList response, int requestId, Object requestArg1, Object requestArg2)
    {
        activity.selectedCity = activity.pushCity;
        // A result of -1 means the pushed city is not in the returned list.
        activity.selectedCityCode = activity.findCityCode(response, activity.pushCity);
        // A known city's shows are filtered under the other-city label. Only the default-city
        // fallback below shows its own name.
        activity.displayCity = activity.context.getString(R.string.show_other_city);
        if (activity.selectedCityCode == -1)
        {
            //城市不在城市列表中时使用默认城市
            activity.selectedCity = activity.context.getString(R.string.app_default_city);
            activity.selectedCityCode = 221;
            activity.displayCity = activity.selectedCity;
        }
        // The selected city is settled by now, so HotShowHandler can use it to set the title and
        // request the shows.
        activity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onError(int errorCode, String errorMessage, Command command, BaseManager manager)
    {
        // The default city is set here but no request is sent; loading waits for the refresh
        // button.
        super.onError(errorCode, errorMessage, command, manager);
        //选取不到城市的情况下取默认城市
        activity.selectedCity = activity.context.getString(R.string.app_default_city);
        activity.selectedCityCode = 221;
        activity.displayCity = activity.selectedCity;
        activity.netErrView.showNetError();
    }

    @Override
    public void onResponse(Object response, int requestId, Object requestArg1, Object requestArg2)
    {
        handleHotShowList((ArrayList)response, requestId, requestArg1, requestArg2);
    }
}
