/*
 * ScrollView that never intercepts touches, so drags go to children first and the view scrolls
 * only from touches that no child handles.
 */
package com.tencent.showticket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollView
  extends ScrollView
{
  public CustomScrollView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  public CustomScrollView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }
  
  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev)
  {
    // Never takes touch events away from child views
    return false;
  }
}
