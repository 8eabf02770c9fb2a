package com.tencent.showticket.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.showticket.R;
import com.tencent.showticket.bean.ShowSimpleBean;

/**
 * 演出列表条目点击事件
 *
 * 
 */
class ShowItemClickListener implements AdapterView.OnItemClickListener {

    final ShowSetActivity activity;

    /**
     * 构造函数
     *
     * @param act ShowSetActivity
     */
    ShowItemClickListener(ShowSetActivity act) {
        activity = act;
    }

    /**
     * 点击条目,打开详情
     *
     * @param parent 参数
     * @param view view对象
     * @param position 条目位置
     * @param id id
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ShowSimpleBean bean = activity.setListAdapter.getShow(position);
        // A null bean at the position opens nothing.
        if (bean != null) {
            Intent intent = new Intent(activity, ShowDetailActivity.class);
            // getId() goes out as show_id and getPrd() as partner_id. ShowSetReceiver
            // matches collect broadcasts on the same pair.
            intent.putExtra("show_id", bean.getId());
            intent.putExtra("partner_id", bean.getPrd());
            ActivityManager.pushPage(activity.getString(R.string.show_detail_title), intent);
        }
    }

}
