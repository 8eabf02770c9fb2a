/*
 * Updates the hot-show page from two app broadcasts without fetching the data again. A collect
 * change adjusts one show's like count. A city choice rebuilds the list of displayed posters from
 * the full list, posterList, and moves the carousel back to its middle.
 */
package com.tencent.showticket.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.showticket.R;
import com.tencent.showticket.bean.WeekHotBean;

/**
* 接受通知该views更新显示的广播
*/
class HotShowReceiver extends BroadcastReceiver
{
    final HotShowActivity activity;

    HotShowReceiver(HotShowActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        //从其它页面发过来的广播，用于收藏状态更改时的刷新,根据rank和heat位置还有是否收藏标志来更新状态，无需再次请求整体数据
        if ((intent != null) && (intent.getAction().equals("com.tencent.showticket.CHANGE_COLLECT_SHOW")))
        {
            // rank and heat hold the show id and partner id sent with the broadcast, both
            // defaulting to 0.
            int rank = intent.getIntExtra("change_collect_show_id", 0);
            int heat = intent.getIntExtra("change_collect_show_partnerid", 0);
            // A missing flag counts as collected and adds one like.
            boolean collected = intent.getBooleanExtra("change_collect_show_tag", true);
            if (activity.displayCityShows != null)
            {
                for (int i = 0;i < activity.displayCityShows.size();i++)
                {
                    // Only the first show whose show id and partner id both match is changed; the
                    // loop stops there.
                    if ((activity.displayCityShows.get(i).getShowId() == rank) && (activity.displayCityShows.get(i).getPartnerId() == heat))
                    {
                        if (collected == true)
                        {
                            activity.displayCityShows.get(i).setLikeCount(activity.displayCityShows.get(i).getLikeCount() + 1);
                        }
                        else
                        {
                            //异常的数值
                            if (activity.displayCityShows.get(i).getLikeCount() < 1)
                            {
                                activity.displayCityShows.get(i).setLikeCount(0);
                            }
                            else
                            {
                                activity.displayCityShows.get(i).setLikeCount(activity.displayCityShows.get(i).getLikeCount() - 1);
                            }
                        }
                        activity.posterAdapter.replacePosters(activity.displayCityShows);
                        break;
                    }
                }
            }
        }
        //从城市选择页面发来的通知选取完城市的广播,更新当前城市
        else if ((intent != null) && (intent.getAction().equals("com.tencent.showticket.SHOW_CITY_SELECT")))
        {
            activity.selectedCity = intent.getStringExtra("selected_city_name");
            // A missing city id becomes -1.
            activity.selectedCityCode = intent.getIntExtra("selected_city_id", -1);
            activity.displayCity = activity.selectedCity;
            //更新CityText的title宽度问题
            ActivityManager.setTitleWidth(activity.selectedCity, activity.selectedCityCode);
            boolean isOtherCity = true;
            // A city not in cityNames is shown under the other-city label, so its posters are
            // those whose city name equals that label.
            for (int i = 0; i < activity.cityNames.length; i++)
            {
                if (activity.selectedCity.equals(activity.cityNames[i]))
                {
                    isOtherCity = false;
                    break;
                }
            }
            if (isOtherCity)
            {
                activity.displayCity = activity.context.getString(R.string.show_other_city);
            }
            // displayCityShows is emptied and refilled from posterList, so it keeps only shows
            // whose city name equals displayCity.
            activity.displayCityShows.clear();
            if (activity.posterList != null)
            {
                for (int j = 0;j < activity.posterList.size();j++)
                {
                    WeekHotBean temp = activity.posterList.get(j);
                    if(temp.getCityName().equals(activity.displayCity))
                    {
                        activity.displayCityShows.add(temp);
                    }
                }
            }
            activity.posterAdapter.replacePosters(activity.displayCityShows);
            activity.carousel.setAdapter(activity.posterAdapter);
            // Selection goes to half of the adapter's count, whatever the new list's length.
            activity.carousel.setSelection(activity.posterAdapter.getCount()/2, true);
        }
    }
}
