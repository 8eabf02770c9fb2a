package com.tencent.showticket.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.tencent.elife.asyn.DataResponse;

/**
 * Shows a loaded star avatar as the view's background. A null bitmap gets a default background
 * different from the drama one.
 */
class TopicStarImageResponse extends DataResponse
{
  final TopicStarGridAdapter owner;

  TopicStarImageResponse(TopicStarGridAdapter paramTopicStarGridAdapter)
  {
    this.owner = paramTopicStarGridAdapter;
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
      ((ImageView)paramObject1).setBackgroundResource(2130837791);
    }
  }

  @Override
  public void onResponse(Object paramObject1, int paramInt, Object paramObject2, Object paramObject3)
  {
    applyBitmap((Bitmap)paramObject1, paramInt, paramObject2, paramObject3);
  }
}
