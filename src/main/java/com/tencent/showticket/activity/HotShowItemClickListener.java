package com.tencent.showticket.activity;

import android.content.Intent;
import android.view.View;

import com.tencent.showticket.R;
import com.tencent.showticket.bean.WeekHotBean;

/**
* 根据该item的类型，跳转至相应的页面
*/
class HotShowItemClickListener implements View.OnClickListener
{

    final HotShowActivity activity;

    HotShowItemClickListener(HotShowActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        // The tag is set by HotShowItemSelectedListener for the current carousel item. It is null
        // before any selection.
        WeekHotBean weekBean = (WeekHotBean)activity.titleLayout.getTag();
        if (weekBean != null)
        {
            // isAct is the page type. 0 opens the native detail page with the show and partner id.
            // 1 opens the HTML page titled with the title. Other values do nothing.
            if (weekBean.getIsAct() == 0)
            {
                Intent showIntent = new Intent(activity, ShowDetailActivity.class);
                showIntent.putExtra("show_id", weekBean.getShowId());
                showIntent.putExtra("partner_id", weekBean.getPartnerId());
                ActivityManager.pushPage(activity.context.getString(R.string.app_ticket_detail), showIntent);
            }
            else if (weekBean.getIsAct() == 1)
            {
                Intent showIntent = new Intent(activity, HtmlShowDetailActivity.class);
                showIntent.putExtra("act_url", weekBean.getActUrl());
                ActivityManager.pushPage(weekBean.getTitle(), showIntent);
            }
        }
    }
}
