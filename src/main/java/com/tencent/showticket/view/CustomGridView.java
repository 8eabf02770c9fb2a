/*
 * GridView that always measures its height with a very large at-most limit, whatever the parent
 * asks, so its reported height covers its content.
 */
package com.tencent.showticket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class CustomGridView
  extends GridView
{
  public CustomGridView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  public CustomGridView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }
  
  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // Lets the grid grow to the height of all its rows
    super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE));
  }
}
