/*
 * Shows a loaded image as an ImageView's background, using the default topic image resource when
 * the load gives null. onResponse casts the result to Bitmap and forwards it to applyBitmap.
 */
package com.tencent.showticket.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.tencent.elife.asyn.DataResponse;
import com.tencent.showticket.R;

class TopicActionImageResponse extends DataResponse
{
  final TopicActionGridAdapter owner;

  TopicActionImageResponse(TopicActionGridAdapter adapter)
  {
    this.owner = adapter;
  }

  /**
   * view must be an ImageView. The other arguments are not used.
   */
  public void applyBitmap(Bitmap bitmap, int arg1, Object view, Object arg3)
  {
    if (bitmap != null)
    {
      BitmapDrawable drawable = new BitmapDrawable(bitmap);
      ((ImageView)view).setBackgroundDrawable(drawable);
    }
    else
    {
      ((ImageView)view).setBackgroundResource(R.drawable.topic_image_default);
    }
  }

  /**
   * A result that is not a Bitmap throws at the cast before any view is touched.
   */
  @Override
  public void onResponse(Object result, int arg1, Object arg2, Object arg3)
  {
    applyBitmap((Bitmap)result, arg1, arg2, arg3);
  }
}
