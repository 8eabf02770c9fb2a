/*
 * Builds a vertical list of child views from a list of ShowPlan entries. A header entry becomes a
 * grey bar with white text, and every other entry becomes a fixed-height row that carries its plan
 * as its tag and a ShowItemClickListener. getContentHeight measures the result without a parent,
 * and release drops all rows.
 */
package com.tencent.showticket.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 明星页的演出日程: 每个分组一行标题, 后面每场演出一行, 点击一行打开演出详情
 */
public class ShowListView extends LinearLayout
{
    final Context context;

    public ShowListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * 按顺序排出标题行和演出行, 返回要滚动到的位置(列表从顶部开始)
     */
    public int bindShows(ArrayList plans)
    {
        // Clearing first makes a second call replace the old rows instead of appending to them.
        removeAllViews();
        // Only show rows use this fixed height: 48 dp, so 72 px at density 1.5. Header bars wrap
        // their text, and the 10 and 5 paddings are raw pixels.
        int rowHeight = (int) (48 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < plans.size(); i++)
        {
            // The list is raw, so any element that is not a ShowPlan throws ClassCastException
            // here.
            ShowPlan plan = (ShowPlan) plans.get(i);
            if (plan.isHeader())
            {
                TextView header = new TextView(context);
                header.setText(plan.header);
                header.setTextColor(Color.WHITE);
                header.setBackgroundColor(0xFF5F5F5F);
                header.setPadding(10, 5, 10, 5);
                addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            else
            {
                RelativeLayout row = new RelativeLayout(context);
                TextView text = new TextView(context);
                text.setTextColor(0xFF28221E);
                text.setPadding(10, 5, 10, 5);
                // Null fields print as "null". For example, day "06-01", hour "19:30", name "A"
                // and venue "B" give "06-01 19:30  A  B".
                text.setText(plan.day + " " + plan.hour + "  " + plan.name + "  " + plan.venue);
                row.addView(text);
                // The listener is handed the row, and the plan can be read back from the row
                // through this tag.
                row.setTag(plan);
                row.setOnClickListener(new ShowItemClickListener(this, row));
                addView(row, LayoutParams.MATCH_PARENT, rowHeight);
            }
        }
        // The result is always 0, the top of the list.
        return 0;
    }

    /**
     * 所有行排好后的总高度
     */
    public int getContentHeight()
    {
        // Measures at the full screen width and an unspecified height, so every row counts. At
        // density 2, three show rows alone add 3 × 96 = 288 px.
        measure(MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels,
                MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return getMeasuredHeight();
    }

    public void release()
    {
        removeAllViews();
    }

    /**
     * 日程里的一行: 分组标题, 或一场演出
     */
    public static class ShowPlan
    {
        String header;
        String day;
        private int showId;
        String hour;
        String name;
        String venue;
        private int partnerId;

        /**
         * Leaves every show field null or 0. Passing null here makes isHeader false, so the entry
         * is drawn as an empty show row.
         */
        public ShowPlan(String header)
        {
            this.header = header;
        }

        public ShowPlan(String day, int showId, String hour, String name, String venue,
                int partnerId)
        {
            this.day = day;
            this.showId = showId;
            this.hour = hour;
            this.name = name;
            this.venue = venue;
            this.partnerId = partnerId;
        }

        boolean isHeader()
        {
            return header != null;
        }

        public int getShowId()
        {
            return showId;
        }

        public int getPartnerId()
        {
            return partnerId;
        }
    }
}
