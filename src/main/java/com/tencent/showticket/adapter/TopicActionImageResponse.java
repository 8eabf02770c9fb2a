package com.tencent.showticket.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.tencent.elife.asyn.DataResponse;

/**
 * Shows a loaded bitmap as the view's background. A null bitmap gets the fixed default background
 * instead.
 */
class TopicActionImageResponse extends DataResponse
{
  final TopicActionGridAdapter owner;

  TopicActionImageResponse(TopicActionGridAdapter paramTopicActionGridAdapter)
  {
    this.owner = paramTopicActionGridAdapter;
  }

  /**
   * paramObject1 must be an ImageView. The other arguments are not used.
   */
  public void applyBitmap(Bitmap paramBitmap, int paramInt, Object paramObject1, Object paramObject2)
  {
    if (paramBitmap != null)
    {
      BitmapDrawable localBitmapDrawable = new BitmapDrawable(paramBitmap);
      ((ImageView)paramObject1).setBackgroundDrawable(localBitmapDrawable);
    }
    else
    {
      ((ImageView)paramObject1).setBackgroundResource(2130837790);
    }
  }

  @Override
  public void onResponse(Object paramObject1, int paramInt, Object paramObject2, Object paramObject3)
  {
    applyBitmap((Bitmap)paramObject1, paramInt, paramObject2, paramObject3);
  }
}
