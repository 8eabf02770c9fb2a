/*
 * Vertical LinearLayout that builds one child per item from the subclass's getCount and getView,
 * gives each a background by its place in the list (first, middle, last or only) and forwards
 * clicks to a SettingItemOnClickListener with the item's position and getItem data. showItems
 * rebuilds every child, and setSelector calls it.
 */
package com.tencent.elife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public abstract class AbstractSettingListView extends LinearLayout implements View.OnClickListener {
    private Context mContext;

    protected SettingItemOnClickListener mSettingItemClickListener;

    /**
     * Drawable resource IDs; 0 leaves that item's background as getView made it.
     */
    protected int mSelectorUp = 0;
    protected int mSelectorMid = 0;
    protected int mSelectorBottom = 0;
    protected int mSelectorSingle = 0;

    public interface SettingItemOnClickListener {
        public void onClick(View v, int postion, Object itemData);
    }

    public AbstractSettingListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.VERTICAL);

        mContext = context;
    }

    public void setSelector(int upSelector, int midSelector, int bottomSelector, int singleSelector) {
        mSelectorUp = upSelector;
        mSelectorMid = midSelector;
        mSelectorBottom = bottomSelector;
        mSelectorSingle = singleSelector;

        showItems();
    }

    /**
     * Removes and recreates every item, so it must be called again after the subclass's data
     * changes.
     */
    public void showItems() {
        removeAllViews();

        int count = getCount();
        for (int i = 0; i < count; i++) {
            addView(makeView(i, count));
        }
    }

    /**
     * getView's result must already carry LinearLayout.LayoutParams, which are cast here; every
     * item after the first gets a top margin of -1, overlapping its neighbour by one pixel.
     */
    public View makeView(int position, int count) {
        View itemView = getView(position, mContext);

        LayoutParams params = (LayoutParams) itemView.getLayoutParams();
        if (position != 0) {
            params.setMargins(0, -1, 0, 0);
        }
        itemView.setLayoutParams(params);

        // Example: with 3 items, item 0 gets mSelectorUp, 1 gets mSelectorMid and 2 gets
        // mSelectorBottom; a lone item gets mSelectorSingle.
        if (count > 1) {
            if (position == 0) {
                if (mSelectorUp != 0) {
                    itemView.setBackgroundResource(mSelectorUp);
                }
            } else if (position == count - 1) {
                if (mSelectorBottom != 0) {
                    itemView.setBackgroundResource(mSelectorBottom);
                }
            } else {
                if (mSelectorMid != 0) {
                    itemView.setBackgroundResource(mSelectorMid);
                }
            }
        } else {
            if (mSelectorSingle != 0) {
                itemView.setBackgroundResource(mSelectorSingle);
            }
        }

        itemView.setTag(position);
        itemView.setOnClickListener(this);

        return itemView;
    }

    @Override
    public void onClick(View v) {
        if (mSettingItemClickListener != null) {
            // The tag is the Integer position set in makeView.
            int position = (Integer) v.getTag();
            mSettingItemClickListener.onClick(v, position, getItem(position));
        }
    }

    public void setOnItemClickListener(SettingItemOnClickListener listener) {
        mSettingItemClickListener = listener;
    }

    abstract public View getView(int position, Context context);

    abstract public Object getItem(int position);

    abstract public int getCount();
}
