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

/**
 * Gallery that shifts and tilts each child by its distance from the centre, clamped to ±maxAngle.
 */
public class CarouselView
  extends Gallery
{
  private Camera camera = new Camera();
  private int centerX;
  private int maxAngle = 90;
  
  public CarouselView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    setStaticTransformationsEnabled(true);
  }
  
  public CarouselView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    setStaticTransformationsEnabled(true);
  }
  
  private void applyTransformation(View paramView, Transformation paramTransformation, int paramInt)
  {
    // save/restore must stay paired, because the camera is shared by every child.
    this.camera.save();
    Matrix localMatrix = paramTransformation.getMatrix();
    int i = Math.abs(paramInt);
    Camera localCamera = this.camera;
    float f1 = paramInt;
    // Integer halving: an offset of 45 gives a vertical shift of 22.
    float f2 = -(i / 2);
    float f3 = 0.0F;
    localCamera.translate(f1, f2, f3);
    Camera localCamera2 = this.camera;
    // A tenth of the offset in degrees, so 45 rotates by 4.5.
    float f4 = paramInt / 10.0F;
    localCamera2.rotateZ(f4);
    this.camera.getMatrix(localMatrix);
    // The pre- and post-translates make the rotation pivot at (width/2 − 45, height) instead of
    // the origin.
    float f6 = -(getMeasuredWidth() / 2 - 45);
    int i6 = getMeasuredHeight();
    float f7 = -i6;
    localMatrix.preTranslate(f6, f7);
    float f8 = getMeasuredWidth() / 2 - 45;
    int i8 = getMeasuredHeight();
    float f9 = i8;
    localMatrix.postTranslate(f8, f9);
    this.camera.restore();
  }
  
  private int computeCenterX()
  {
    return (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
  }
  
  private static int getViewCenter(View paramView)
  {
    return paramView.getLeft() + paramView.getWidth() / 2;
  }
  
  private boolean isFlingRight(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2)
  {
    return paramMotionEvent2.getX() > paramMotionEvent1.getX();
  }
  
  @Override
  protected boolean getChildStaticTransformation(View paramView, Transformation paramTransformation)
  {
    int i = getViewCenter(paramView);
    int j = paramView.getWidth();
    paramTransformation.clear();
    paramTransformation.setTransformationType(Transformation.TYPE_MATRIX);
    if (i == this.centerX)
    {
      applyTransformation(paramView, paramTransformation, 0);
    }
    else
    {
      // Offset scales with distance in child widths. A child 50 px from centre with width 100 gets
      // 45, and anything beyond one width is clamped.
      int k = (int)((float)(this.centerX - i) / j * this.maxAngle);
      if (Math.abs(k) > this.maxAngle)
      {
        if (k < 0) {
          k = -this.maxAngle;
        } else {
          k = this.maxAngle;
        }
      }
      applyTransformation(paramView, paramTransformation, k);
    }
    // Hardware-accelerated views need a redraw to show the new transformation
    if ((AppUtils.getAndroidSDKVersion() >= 11) && (isHardwareAccelerated())) {
      paramView.invalidate();
    }
    // Returning true makes the gallery apply the matrix for every child.
    return true;
  }

  @Override
  public boolean onFling(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2)
  {
    // Moves a single item per fling via the left or right key
    onKeyDown(isFlingRight(paramMotionEvent1, paramMotionEvent2) ? 21 : 22, null);
    return true;
  }
  
  @Override
  protected void onSizeChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    // centerX is 0 until the first size change, and it must be set before children are laid out at
    // the new size.
    int i = computeCenterX();
    this.centerX = i;
    super.onSizeChanged(paramInt1, paramInt2, paramInt3, paramInt4);
  }
}
