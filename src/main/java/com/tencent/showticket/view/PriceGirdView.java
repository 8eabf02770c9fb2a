/*
 * Adds nothing to CustomGridView and only forwards the layout-inflation constructor.
 */
package com.tencent.showticket.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 选票页面的价格表格，不滚动，高度容纳所有价格
 */
public class PriceGirdView extends CustomGridView
{
    public PriceGirdView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
