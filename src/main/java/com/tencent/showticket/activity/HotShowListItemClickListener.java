package com.tencent.showticket.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.showticket.bean.WeekHotBean;

/**
 * Opens a detail page for the tapped item in activity.cityList, picking the native or the HTML
 * page.
 */
class HotShowListItemClickListener implements AdapterView.OnItemClickListener
{
    final HotShowActivity activity;

    HotShowListItemClickListener(HotShowActivity hotshowactivity)
    {
        activity = hotshowactivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        Intent intent;
        // An empty list does nothing, and this check also keeps the modulo below from dividing by
        // zero.
        if(activity.cityList.size() != 0)
        {
            // The position wraps with modulo, so position 7 in a list of 5 reads item 2.
            WeekHotBean weekhotbean = (WeekHotBean)activity.cityList.get(i % activity.cityList.size());
            // isAct 0 opens the native page and 1 opens the HTML page; any other value does
            // nothing.
            if(weekhotbean.getIsAct() == 0)
            {
                intent = new Intent(activity, ShowDetailActivity.class);
                intent.putExtra("show_id", weekhotbean.getShowId());
                intent.putExtra("partner_id", weekhotbean.getPartnerId());
                ActivityManager.pushPage(activity.context.getString(0x7f0a0018), intent);
            } else
            if(weekhotbean.getIsAct() == 1)
            {
                intent = new Intent(activity, HtmlShowDetailActivity.class);
                intent.putExtra("act_url", weekhotbean.getActUrl());
                ActivityManager.pushPage(weekhotbean.getTitle(), intent);
            }
        }
    }
}
