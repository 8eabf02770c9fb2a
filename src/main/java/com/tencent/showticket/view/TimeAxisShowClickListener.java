/*
 * Opens the detail page of the show behind a clicked time-axis position. The position indexes
 * owner.items, which StarInfoDataResponse builds in step with the plan list. Null entries are
 * region headings and do nothing. For a show, it hides search, then pushes ShowDetailActivity with
 * show_id and partner_id.
 */
package com.tencent.showticket.view;

import android.content.Intent;

import com.tencent.showticket.R;
import com.tencent.showticket.activity.ActivityManager;
import com.tencent.showticket.activity.ShowDetailActivity;
import com.tencent.showticket.bean.StarShowBean;

/**
 * 演出阶段对应的演出信息点击监听器
 *
 */
class TimeAxisShowClickListener implements TimeAxis.OnClickTimeAxisListener {
	
	final StarInfoView owner;
	
	/**
	 * 演出阶段对应的演出信息点击监听器
	 * 
	 * @param view 点击事件所在的view
	 */
	TimeAxisShowClickListener(StarInfoView view) {
       owner = view;
	}

    @Override
    public void onPlanClicked(int position) {

        // A non-null entry must be a StarShowBean, or the cast throws ClassCastException.
        StarShowBean show = (StarShowBean) owner.items.get(position);
        if (show != null) {
            Intent intent = new Intent(owner.context, ShowDetailActivity.class);
            intent.putExtra("show_id", show.getShowId());
            intent.putExtra("partner_id", show.getPartnerId());
            ActivityManager.hideSearch();
            ActivityManager.pushPage(owner.context.getString(R.string.showtile_show_detail),
                    intent);
        }
    }
}
