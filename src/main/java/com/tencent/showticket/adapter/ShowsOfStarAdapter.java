/*
 * Lists the shows of favourite stars as two-line rows with the name, then the city and formatted
 * time. checkedStates runs parallel to items. A row whose state is not TRUE, missing or null
 * included, draws its name in the fav_new colour instead of the normal text colour.
 */
package com.tencent.showticket.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.showticket.R;
import com.tencent.showticket.bean.CollectStarShowBean;
import com.tencent.showticket.utils.DateUtils;

import java.util.ArrayList;

/**
 * 喜欢的明星的演出列表Adapter，未看过的演出以新标记颜色显示
 */
public class ShowsOfStarAdapter extends BaseAdapter
{
    private Context context = null;
    private ArrayList items = new ArrayList();
    private ArrayList checkedStates = new ArrayList();

    public ShowsOfStarAdapter(Context context)
    {
        this.context = context;
    }

    /**
     * 设置演出列表及每个演出是否已看过
     */
    public void setData(ArrayList items, ArrayList checkedStates)
    {
        // Both lists are kept by reference, so later changes the caller makes to them show up in
        // the list.
        this.items = items;
        this.checkedStates = checkedStates;
        notifyDataSetChanged();
    }

    public int getCount()
    {
        return items.size();
    }

    public Object getItem(int position)
    {
        return items.get(position);
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        TextPairHolder holder = null;
        View row = convertView;
        if (row == null)
        {
            // The row is built in code as a vertical layout with two text views, and the holder is
            // stored in its tag for reuse.
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) context.getResources().getDimension(R.dimen.select_date_height)));
            holder = new TextPairHolder();
            holder.firstText = new TextView(context);
            holder.secondText = new TextView(context);
            layout.addView(holder.firstText);
            layout.addView(holder.secondText);
            layout.setTag(holder);
            row = layout;
        }
        else
        {
            holder = (TextPairHolder) row.getTag();
        }
        CollectStarShowBean show = (CollectStarShowBean) items.get(position);
        holder.firstText.setText(show.getName());
        holder.secondText.setText(show.getCity() + " " + DateUtils.formatDateTime(show.getTime()));
        // The size check treats positions past the end of checkedStates as unchecked.
        // Boolean.TRUE.equals treats null elements the same way.
        boolean checked = position < checkedStates.size() && Boolean.TRUE.equals(checkedStates.get(position));
        // The colour is set on every bind, so recycled rows do not keep the previous row's state.
        holder.firstText.setTextColor(context.getResources().getColor(
                checked ? R.color.common_text_first : R.color.fav_new));
        holder.secondText.setTextColor(context.getResources().getColor(R.color.text_color_grey));
        return row;
    }
}
