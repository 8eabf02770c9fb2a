/*
 * Sets a loaded bitmap as an ImageView's background at most once per view, using the view's
 * Boolean tag as the marker. onResponse casts the result to Bitmap and hands all arguments to
 * applyBitmap.
 */
package com.tencent.showticket.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.tencent.elife.asyn.DataResponse;

class PosterImageResponse extends DataResponse
{
  final PosterAdapter owner;

  PosterImageResponse(PosterAdapter owner)
  {
    this.owner = owner;
  }

  // the view's Boolean tag marks whether a poster has already been set on it
  public void applyBitmap(Bitmap bitmap, int arg1, Object view, Object arg3)
  {
    // A null bitmap changes nothing; the view's tag must already be a Boolean, or the cast throws.
    if (bitmap != null)
      if (((Boolean)((ImageView)view).getTag()).booleanValue())
      {
        if (!bitmap.isRecycled())
          System.gc();
      }
      else
      {
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        ((ImageView)view).setBackgroundDrawable(drawable);
        ((ImageView)view).setTag(Boolean.valueOf(true));
        drawable.setAntiAlias(true);
      }
  }

  @Override
  public void onResponse(Object result, int arg1, Object view, Object arg3)
  {
    applyBitmap((Bitmap)result, arg1, view, arg3);
  }
}
