/*
 * Receives a loaded bitmap and sets it as an ImageView's background, or uses the default topic
 * image resource when the bitmap is null. onResponse casts the result to Bitmap and calls
 * applyBitmap with the same arguments.
 */
package com.tencent.showticket.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.tencent.elife.asyn.DataResponse;
import com.tencent.showticket.R;

class TopicDramaImageResponse extends DataResponse
{
  final TopicDramaGridAdapter owner;

  TopicDramaImageResponse(TopicDramaGridAdapter owner)
  {
    this.owner = owner;
  }

  /**
   * imageView must be an ImageView. The other arguments are not used.
   */
  public void applyBitmap(Bitmap bitmap, int arg1, Object imageView, Object arg3)
  {
    if (bitmap != null)
    {
      BitmapDrawable drawable = new BitmapDrawable(bitmap);
      ((ImageView)imageView).setBackgroundDrawable(drawable);
    }
    else
    {
      ((ImageView)imageView).setBackgroundResource(R.drawable.topic_image_default);
    }
  }

  /**
   * A non-Bitmap result fails at the cast, leaving the view as it was.
   */
  @Override
  public void onResponse(Object result, int arg1, Object arg2, Object arg3)
  {
    applyBitmap((Bitmap)result, arg1, arg2, arg3);
  }
}
