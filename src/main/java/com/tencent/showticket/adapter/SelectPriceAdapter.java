/*
 * Builds the price grid for the selected date. setPriceData stores the query results by ticket id.
 * loadPrices then takes the tickets of one date and matches each ticket key against the stored
 * results. Prices are merged into one cell per value, sorted with ComparatorPrice, and the
 * selection is restored from the saved price text. Each cell in getView is unavailable, selected
 * or plain.
 */
package com.tencent.showticket.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.showticket.R;
import com.tencent.showticket.bean.QueryTicketBean;
import com.tencent.showticket.bean.TicketBean;
import com.tencent.showticket.utils.ComparatorPrice;
import com.tencent.showticket.utils.PriceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 选票页面的价格表格Adapter
 */
public class SelectPriceAdapter extends BaseAdapter
{
    /**
     * 一个价格：该场次此价格的票都被锁定时不可选
     */
    public static class PriceItem
    {
        public boolean unavailable;
        public int price;
    }

    private Context context = null;
    private ArrayList items = new ArrayList();
    // 票ID到查询结果
    private Map beanMap = new HashMap();
    private int selectedIndex = -1;
    private String selectedPrice = "";

    public SelectPriceAdapter(Context context)
    {
        this.context = context;
    }

    public void clearItems()
    {
        items.clear();
        beanMap.clear();
        notifyDataSetChanged();
    }

    /**
     * 设置查询到的票价及库存
     */
    public void setPriceData(Map tickets, String showTime, ArrayList priceKeys)
    {
        // The map is cleared first, so a null argument leaves no results behind.
        beanMap.clear();
        if (tickets != null)
        {
            beanMap.putAll(tickets);
        }
    }

    /**
     * 载入选中场次的价格，同价的票合为一项
     */
    public void loadPrices(ArrayList tickets)
    {
        // loadPrices does not call notifyDataSetChanged, unlike clearItems, so the caller
        // refreshes the grid.
        items.clear();
        if (tickets != null)
        {
            for (int i = 0; i < tickets.size(); i++)
            {
                // Underscores in the ticket key are swapped for commas before the key is compared
                // with each result's getDate.
                String id = ((TicketBean) tickets.get(i)).getKey().replace("_", ",");
                for (Iterator it = beanMap.values().iterator(); it.hasNext();)
                {
                    QueryTicketBean bean = (QueryTicketBean) it.next();
                    if (id.equals(bean.getDate()))
                    {
                        // A station of "2" marks that result as locked.
                        addPrice(bean.getIndex(), "2".equals(bean.getStation()));
                    }
                }
            }
        }
        Collections.sort(items, new ComparatorPrice());
        // An index past the new end is dropped.
        if (selectedIndex >= items.size())
        {
            selectedIndex = -1;
        }
        for (int i = 0; i < items.size(); i++)
        {
            // A saved price text that matches a formatted price moves the selection there. Without
            // a match, an index still in range is kept.
            if (!TextUtils.isEmpty(selectedPrice)
                    && selectedPrice.equals(PriceUtils.formatPrice(((PriceItem) items.get(i)).price)))
            {
                selectedIndex = i;
            }
        }
    }

    private void addPrice(int price, boolean locked)
    {
        for (int i = 0; i < items.size(); i++)
        {
            PriceItem item = (PriceItem) items.get(i);
            if (item.price == price)
            {
                // A merged price stays unavailable only while every matching ticket is locked. For
                // example, locked then free gives false, and it stays false.
                item.unavailable = item.unavailable && locked;
                return;
            }
        }
        PriceItem item = new PriceItem();
        item.price = price;
        item.unavailable = locked;
        items.add(item);
    }

    public int getSelectedIndex()
    {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex)
    {
        this.selectedIndex = selectedIndex;
    }

    public void setSelectedPrice(String selectedPrice)
    {
        this.selectedPrice = selectedPrice;
    }

    public PriceItem getPriceItem(int position)
    {
        // Not range-checked.
        return (PriceItem) items.get(position);
    }

    public Map getBeanMap()
    {
        // Returns the live map, not a copy.
        return beanMap;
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
        TextView textView = (TextView) convertView;
        if (textView == null)
        {
            textView = SelectDateAdapter.newItemView(context);
        }
        PriceItem item = getPriceItem(position);
        textView.setText(PriceUtils.formatPrice(item.price));
        // 不可选灰色，选中红底白字
        if (item.unavailable)
        {
            textView.setBackgroundResource(R.drawable.bg_btn_gary);
            textView.setTextColor(context.getResources().getColor(R.color.text_color_grey));
        }
        else if (position == selectedIndex)
        {
            textView.setBackgroundResource(R.drawable.bg_btn_red_small);
            textView.setTextColor(context.getResources().getColor(android.R.color.white));
        }
        else
        {
            textView.setBackgroundResource(R.drawable.bg_white);
            textView.setTextColor(context.getResources().getColor(R.color.price_color));
        }
        return textView;
    }
}
