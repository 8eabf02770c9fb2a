package com.tencent.showticket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 头部下拉的明星信息层 (activity_manager 里的 @id/star_info)。
 * 代码里没有打开它的入口, 这里只有 ActivityManager 收起它时调用的成员。
 */
public class StarInfoView extends LinearLayout
{
    public StarInfoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * 收起后回到顶部
     */
    public void reset()
    {
        scrollTo(0, 0);
    }
}
