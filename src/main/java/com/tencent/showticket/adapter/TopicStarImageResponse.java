/*
 * Applies a loaded bitmap as an ImageView background, using the default star image resource when
 * the bitmap is null. onResponse casts the result and forwards it to applyBitmap.
 */
package com.tencent.showticket.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.tencent.elife.asyn.DataResponse;
import com.tencent.showticket.R;

class TopicStarImageResponse extends DataResponse
{
  final TopicStarGridAdapter owner;

  TopicStarImageResponse(TopicStarGridAdapter owner)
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
      ((ImageView)imageView).setBackgroundDrawable(new BitmapDrawable(bitmap));
    }
    else
    {
      ((ImageView)imageView).setBackgroundResource(R.drawable.topic_star_default);
    }
  }

  /**
   * A result that is not a Bitmap throws at the cast, so the view keeps its old background.
   */
  @Override
  public void onResponse(Object result, int arg1, Object arg2, Object arg3)
  {
    applyBitmap((Bitmap)result, arg1, arg2, arg3);
  }
}
