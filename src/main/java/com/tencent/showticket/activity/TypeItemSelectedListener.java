/*
 * Reacts to the choice of a show type in the gallery. It highlights the chosen label, records its
 * typeId as typeLimit, and asks the handler to load page 0 of the current city.
 */
package com.tencent.showticket.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tencent.showticket.R;

/**
 * 演出列表页面，分类选择器，选择一个分类的监听器
 *
 * 
 */
class TypeItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final ShowSetActivity activity;

    /**
     * 构造函数
     *
     * @param act ShowSetActivity
     */
    TypeItemSelectedListener(ShowSetActivity act) {
        activity = act;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        // 恢复所有分类文字的颜色
        activity.typeAdapter.resetTextColor();
        // A null view skips everything, including the load.
        if (view != null) {
            ((TextView) view.findViewById(R.id.type_item)).setTextColor(Color.parseColor("#FFFA813D"));

            // 防止数组越界
            if (activity.typeItems.size() > position) {
                activity.typeLimit = activity.typeItems.get(position).typeId;
                // Any pending message 1 is removed first, so scrolling quickly through types
                // produces a single load 700 ms after the last selection. When isFirstLoad is set,
                // as after a city change, the load is sent at once.
                activity.handler.removeMessages(1);
                if (activity.isFirstLoad) {
                    activity.handler.sendEmptyMessage(1);
                } else {
                    activity.handler.sendEmptyMessageDelayed(1, 700);
                }
                activity.isFirstLoad = false;
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {

    }
}
