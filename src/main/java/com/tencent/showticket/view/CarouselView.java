/*
 * Gallery that gives every child a static matrix transformation based on how far the child's
 * centre is from the gallery's centre. Off-centre items are shifted sideways, raised and tilted.
 * centerX is recomputed in onSizeChanged, so it stays 0 until the first size change.
 */
package com.tencent.showticket.view;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

import com.tencent.showticket.utils.AppUtils;

public class CarouselView
  extends Gallery
{
  private Camera camera = new Camera();
  private int centerX;
  private int maxAngle = 90;
  
  public CarouselView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setStaticTransformationsEnabled(true);
  }
  
  public CarouselView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    setStaticTransformationsEnabled(true);
  }
  
  private void applyTransformation(View child, Transformation transformation, int offset)
  {
    this.camera.save();
    Matrix matrix = transformation.getMatrix();
    int i = Math.abs(offset);
    this.camera.translate(offset, -(i / 2), 0.0F);
    this.camera.rotateZ(offset / 10.0F);
    this.camera.getMatrix(matrix);
    matrix.preTranslate(-(getMeasuredWidth() / 2 - 45), -getMeasuredHeight());
    matrix.postTranslate(getMeasuredWidth() / 2 - 45, getMeasuredHeight());
    this.camera.restore();
  }
  
  private int computeCenterX()
  {
    return (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
  }
  
  private static int getViewCenter(View view)
  {
    return view.getLeft() + view.getWidth() / 2;
  }
  
  private boolean isFlingRight(MotionEvent e1, MotionEvent e2)
  {
    return e2.getX() > e1.getX();
  }
  
  @Override
  protected boolean getChildStaticTransformation(View child, Transformation t)
  {
    int i = getViewCenter(child);
    int j = child.getWidth();
    t.clear();
    t.setTransformationType(Transformation.TYPE_MATRIX);
    if (i == this.centerX)
    {
      applyTransformation(child, t, 0);
    }
    else
    {
      // Distance from the centre is scaled by child width to the range ±90 and clamped. For
      // example, a child 200 wide whose centre is 100 left of centre gets 45, which means it moves
      // 45, rises 22 and turns 4.5 degrees.
      int k = (int)((float)(this.centerX - i) / j * this.maxAngle);
      if (Math.abs(k) > this.maxAngle)
      {
        if (k < 0) {
          k = -this.maxAngle;
        } else {
          k = this.maxAngle;
        }
      }
      applyTransformation(child, t, k);
    }
    // Hardware-accelerated views need a redraw to show the new transformation
    if ((AppUtils.getAndroidSDKVersion() >= 11) && (isHardwareAccelerated())) {
      child.invalidate();
    }
    // Returning true makes the gallery apply the transformation to every child.
    return true;
  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
  {
    // Moves a single item per fling via the left or right key
    onKeyDown(isFlingRight(e1, e2) ? 21 : 22, null);
    return true;
  }
  
  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh)
  {
    this.centerX = computeCenterX();
    super.onSizeChanged(w, h, oldw, oldh);
  }
}
