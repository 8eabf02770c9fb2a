/*
 * Gallery that consumes every fling and turns it into a one-page step, with speed ignored.
 */
package com.tencent.showticket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

public class GuideViewGallery
  extends Gallery
{
  public GuideViewGallery(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  private boolean isFlingRight(MotionEvent e1, MotionEvent e2)
  {
    // Equal x positions count as not right.
    return e2.getX() > e1.getX();
  }
  
  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
  {
    // Moves a single page per fling via the left or right key
    onKeyDown(isFlingRight(e1, e2) ? 21 : 22, null);
    return true;
  }
}
