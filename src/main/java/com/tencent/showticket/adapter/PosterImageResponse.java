package com.tencent.showticket.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.tencent.elife.asyn.DataResponse;

/**
 * Puts a loaded poster on an image view's background, at most once per view.
 */
class PosterImageResponse extends DataResponse
{
  final PosterAdapter owner;

  PosterImageResponse(PosterAdapter paramPosterAdapter)
  {
    this.owner = paramPosterAdapter;
  }

  // the view's Boolean tag marks whether a poster has already been set on it
  public void applyBitmap(Bitmap paramBitmap, int paramInt, Object paramObject1, Object paramObject2)
  {
    // A null bitmap leaves the view unchanged. The view's tag must be a non-null Boolean, or the
    // cast or unboxing throws.
    if (paramBitmap != null)
      if (((Boolean)((ImageView)paramObject1).getTag()).booleanValue())
      {
        if (!paramBitmap.isRecycled())
          System.gc();
      }
      else
      {
        BitmapDrawable localBitmapDrawable = new BitmapDrawable(paramBitmap);
        ((ImageView)paramObject1).setBackgroundDrawable(localBitmapDrawable);
        ((ImageView)paramObject1).setTag(Boolean.valueOf(true));
        localBitmapDrawable.setAntiAlias(true);
      }
  }

  /**
   * The result must be a Bitmap or null. Any other type throws on the cast.
   */
  @Override
  public void onResponse(Object paramObject1, int paramInt, Object paramObject2, Object paramObject3)
  {
    applyBitmap((Bitmap)paramObject1, paramInt, paramObject2, paramObject3);
  }
}
