package com.tencent.showticket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class CustomGridView
  extends GridView
{
  public CustomGridView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }
  
  public CustomGridView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }
  
  @Override
  public void onMeasure(int paramInt1, int paramInt2)
  {
    // Lets the grid grow to the height of all its rows
    int i = View.MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE);
    super.onMeasure(paramInt1, i);
  }
}
