/*
 * Opens the show detail page for a row of the show list. It reads the ShowPlan stored as the row
 * layout's tag, not from the clicked view, and pushes an Intent for ShowDetailActivity carrying
 * show_id and partner_id through ActivityManager.pushPage, titled with a string resource.
 */
package com.tencent.showticket.view;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.showticket.R;
import com.tencent.showticket.activity.ActivityManager;
import com.tencent.showticket.activity.ShowDetailActivity;

/**
 * 演出日程点击事件实体类
 *
 */
class ShowItemClickListener implements View.OnClickListener {
	
	final ShowListView listView;
	final RelativeLayout layout;
	
	/**
	 * 演出日程点击事件实体类
	 * 
	 * @param view view
	 * @param layout 布局
	 */
	ShowItemClickListener(ShowListView view, RelativeLayout layout) {
        this.listView = view;
        this.layout = layout;
	}

    @Override
    public void onClick(View view) {
        // 获取当前点击的演出计划
        ShowListView.ShowPlan plan = (ShowListView.ShowPlan) layout.getTag();
        // A row with no tag does nothing. A tag of any type other than ShowPlan throws
        // ClassCastException at the cast.
        if (plan != null) {

            // 跳转至演出详情
            Intent intent = new Intent(listView.context, ShowDetailActivity.class);
            // 传递演出id与合作商id
            intent.putExtra("show_id", plan.getShowId());
            intent.putExtra("partner_id", plan.getPartnerId());
            ActivityManager.pushPage(listView.context.getString(R.string.showtile_show_detail), intent);
        }
    }
}
