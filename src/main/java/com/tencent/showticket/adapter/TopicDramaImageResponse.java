package com.tencent.showticket.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.tencent.elife.asyn.DataResponse;

/**
 * Shows a loaded drama poster as the view's background. A null bitmap falls back to the default
 * background.
 */
class TopicDramaImageResponse extends DataResponse
{
  final TopicDramaGridAdapter owner;

  TopicDramaImageResponse(TopicDramaGridAdapter paramTopicDramaGridAdapter)
  {
    this.owner = paramTopicDramaGridAdapter;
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
