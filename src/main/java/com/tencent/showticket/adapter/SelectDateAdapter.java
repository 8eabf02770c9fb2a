/*
 * Groups the tickets of a show into one row per TicketBean time and keeps one row selected by
 * index. loadDates rebuilds the rows, sorts them with ComparatorDate and then picks the row whose
 * date equals showTime. The selected-date getters and getSelectedDetail read from the sorted rows.
 * newItemView builds the centred text cell that this adapter and SelectPriceAdapter both use.
 */
package com.tencent.showticket.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.showticket.R;
import com.tencent.showticket.bean.TicketBean;
import com.tencent.showticket.utils.ComparatorDate;
import com.tencent.showticket.utils.DateUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 选票页面的场次（日期）列表Adapter
 */
public class SelectDateAdapter extends BaseAdapter
{
    /**
     * 一个场次：日期及该场次的票
     */
    public static class DateItem
    {
        /**
         * The grouping key, and the value compared with showTime when a row is selected.
         */
        public String date;
        ArrayList tickets = new ArrayList();
    }

    private Context context = null;
    private ArrayList items = new ArrayList();
    /**
     * -1 means no row is selected. The getters then return "" or null.
     */
    private int selectedIndex = -1;

    public SelectDateAdapter(Context context)
    {
        this.context = context;
    }

    /**
     * 按场次日期分组，showTime与某场次相同时选中它
     */
    public void loadDates(ArrayList tickets, String showTime)
    {
        items.clear();
        // The old selection is cleared so it cannot point into rows from an earlier load.
        selectedIndex = -1;
        if (tickets == null)
        {
            return;
        }
        for (int i = 0; i < tickets.size(); i++)
        {
            TicketBean ticket = (TicketBean) tickets.get(i);
            // Linear search for an existing group. For times A, B, A the result is two rows, and A
            // holds two tickets.
            DateItem item = findItem(ticket.getTime());
            if (item == null)
            {
                item = new DateItem();
                item.date = ticket.getTime();
                items.add(item);
            }
            item.tickets.add(ticket);
        }
        // Sorting happens before the selection search, so selectedIndex refers to the sorted
        // order.
        Collections.sort(items, new ComparatorDate());
        for (int i = 0; i < items.size(); i++)
        {
            // isEmpty covers both null and "", leaving the selection at -1. Dates are unique after
            // grouping, so at most one row matches.
            if (!TextUtils.isEmpty(showTime) && showTime.equals(((DateItem) items.get(i)).date))
            {
                selectedIndex = i;
            }
        }
    }

    private DateItem findItem(String date)
    {
        for (int i = 0; i < items.size(); i++)
        {
            DateItem item = (DateItem) items.get(i);
            if (item.date.equals(date))
            {
                return item;
            }
        }
        return null;
    }

    public int getSelectedIndex()
    {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex)
    {
        // No range check here. getDate and getSelectedDetail treat any out-of-range index as no
        // selection.
        this.selectedIndex = selectedIndex;
    }

    /**
     * 指定位置的场次日期，位置无效时为空串
     */
    public String getDate(int position)
    {
        if (position < 0 || position >= items.size())
        {
            return "";
        }
        // For example, with two rows, position 2 or -1 returns "".
        return ((DateItem) items.get(position)).date;
    }

    public String getSelectedDate()
    {
        return getDate(selectedIndex);
    }

    /**
     * 场次日期含演出时间
     */
    public String getSelectedTime()
    {
        // Returns the same value as getSelectedDate, because the grouped date string is the only
        // time kept per row.
        return getDate(selectedIndex);
    }

    /**
     * 选中场次的票，未选中时为null
     */
    public ArrayList getSelectedDetail()
    {
        if (selectedIndex < 0 || selectedIndex >= items.size())
        {
            return null;
        }
        // This is the row's own list, not a copy.
        return ((DateItem) items.get(selectedIndex)).tickets;
    }

    public int getCount()
    {
        return items.size();
    }

    public Object getItem(int position)
    {
        // Not range-checked, unlike getDate.
        return items.get(position);
    }

    public long getItemId(int position)
    {
        return position;
    }

    /**
     * 一行场次或一格价格：居中的大字
     */
    static TextView newItemView(Context context)
    {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // COMPLEX_UNIT_PX is used because getDimension already returns pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.big_text));
        textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) context.getResources().getDimension(R.dimen.select_date_height)));
        return textView;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        TextView textView = (TextView) convertView;
        if (textView == null)
        {
            textView = newItemView(context);
        }
        // The colour is set for every row, so a recycled view never keeps the highlight of its
        // previous position.
        textView.setText(DateUtils.formatDateTime(getDate(position)));
        // 选中的场次用价格色显示
        textView.setTextColor(context.getResources().getColor(
                position == selectedIndex ? R.color.price_color : R.color.common_text_first));
        return textView;
    }
}
