package com.tencent.showticket.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.showticket.R;
import com.tencent.showticket.bean.WeekHotBean;

/**
 * Opens a detail page for the tapped item in activity.displayCityShows, picking the native or the HTML
 * page.
 */
class HotShowListItemClickListener implements AdapterView.OnItemClickListener
{
    final HotShowActivity activity;

    HotShowListItemClickListener(HotShowActivity owner)
    {
        activity = owner;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        Intent intent;
        // An empty list does nothing, and this check also keeps the modulo below from dividing by
        // zero.
        if(activity.displayCityShows.size() != 0)
        {
            // The position wraps with modulo, so position 7 in a list of 5 reads item 2.
            WeekHotBean item = activity.displayCityShows.get(position % activity.displayCityShows.size());
            // isAct 0 opens the native page and 1 opens the HTML page; any other value does
            // nothing.
            if(item.getIsAct() == 0)
            {
                intent = new Intent(activity, ShowDetailActivity.class);
                intent.putExtra("show_id", item.getShowId());
                intent.putExtra("partner_id", item.getPartnerId());
                ActivityManager.pushPage(activity.context.getString(R.string.app_ticket_detail), intent);
            } else
            if(item.getIsAct() == 1)
            {
                intent = new Intent(activity, HtmlShowDetailActivity.class);
                intent.putExtra("act_url", item.getActUrl());
                ActivityManager.pushPage(item.getTitle(), intent);
            }
        }
    }
}
