/*
 * Message handler of the hot-show page. Code 1, sent once the city is settled (by
 * HotShowListResponse or by the refresh button), updates the title, saves the city and requests
 * the weekly hot shows. Any other code is ignored.
 */
package com.tencent.showticket.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.tencent.showticket.ShowTicketPreference;

/**
* 热门演出页面显示数据handler
*/
class HotShowHandler extends Handler
{
    final HotShowActivity activity;

    HotShowHandler(HotShowActivity activity)
    {
        this.activity = activity;
    }

    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            //城市确定后请求热门演出数据
            case 1:
                // The title and the saved last city both use the selected city name and code that
                // were set before this message was sent.
                ActivityManager.setTitleWithWidth(activity.selectedCity, activity.selectedCityCode);
                //存放选取完成的城市
                ShowTicketPreference.getInstance().setLastCity(activity.selectedCity, activity.selectedCityCode);
                //推送传入的演出id与合作方id
                Intent intent = activity.getIntent();
                // Both push ids default to -1 when the page was not opened from a push.
                // HotShowWeekResponse uses them to pick which poster is selected first.
                int id = intent.getIntExtra("push_showid", -1);
                int partnerId = intent.getIntExtra("push_partnerid", -1);
                activity.netErrView.showLoading();
                activity.dataManager.getWeekHotShows(new HotShowWeekResponse(this, id, partnerId));
                break;
            default:
                break;
        }
    }
}
