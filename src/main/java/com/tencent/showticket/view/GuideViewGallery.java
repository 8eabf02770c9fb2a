package com.tencent.showticket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * Gallery that turns each fling into exactly one page step, whatever its speed.
 */
public class GuideViewGallery
  extends Gallery
{
  public GuideViewGallery(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }
  
  private boolean isFlingRight(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2)
  {
    return paramMotionEvent2.getX() > paramMotionEvent1.getX();
  }
  
  @Override
  public boolean onFling(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2)
  {
    // Moves a single page per fling via the left or right key
    onKeyDown(isFlingRight(paramMotionEvent1, paramMotionEvent2) ? 21 : 22, null);
    // Consuming the fling keeps Gallery's own momentum scrolling from running.
    return true;
  }
}
