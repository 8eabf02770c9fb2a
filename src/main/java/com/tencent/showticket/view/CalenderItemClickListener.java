package com.tencent.showticket.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.showticket.R;
import com.tencent.showticket.activity.ActivityManager;
import com.tencent.showticket.activity.ShowDetailActivity;
import com.tencent.showticket.bean.ShowSimpleBean;

/**
 * The listener implements android.widget.AdapterView.OnItemClickListener.
 */
class CalenderItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * The instance of CalenderView.
     */
    final CalenderView calenderView;

    /**
     * Constructor.
     *
     * @param calenderView
     */
    CalenderItemClickListener(final CalenderView calenderView) {
        this.calenderView = calenderView;
    }

    /**
     * @param parent ListView
     * @param view the listItem view
     * @param position position of the listItem in listView
     * @param id the row id of the listItem
     */
    @Override
    public void onItemClick(final AdapterView parent, final View view,
                                    final int position, final long id) {
        // Opens the detail page for the tapped row of the day popup. The bean is looked up by
        // position, so the adapter and the list must stay in step.
        ShowSimpleBean itemBean = (ShowSimpleBean) calenderView.dayListAdapter
                .getItem(position);
        Intent intent = new Intent(calenderView.context, ShowDetailActivity.class);
        // The detail page reads these values under the keys show_id and partner_id.
        intent.putExtra("show_id", itemBean.getId());
        intent.putExtra("partner_id", itemBean.getPrd());
        ActivityManager.pushPage(calenderView.context.getString(R.string.star_show_detail), intent);
        // The popup is closed after the page is pushed, so it is not left over the calendar.
        if (calenderView.popupWindow != null && calenderView.popupWindow.isShowing()) {
            calenderView.popupWindow.dismiss();
        }
    }

}
