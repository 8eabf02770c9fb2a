package com.tencent.showticket.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.tencent.elife.asyn.DataResponse;

/**
 * The handler extends com.tencent.elife.asyn.DataResponse.
 */
class MyLikeStarImageResponse extends DataResponse {

    /**
     * The instance of MyLikeStarView.
     */
    final MyLikeStarView starView;

    /**
     * The instance of ImageView.
     */
    final ImageView imageView;

    /**
     * Constructor.
     *
     * @param starView the instance of MyLikeStarView
     * @param imageView the instance of ImageView
     */
    MyLikeStarImageResponse(final MyLikeStarView starView, final ImageView imageView) {
        // Applies a downloaded bitmap as the background of one ImageView.
        super();
        this.starView = starView;
        this.imageView = imageView;
    }

    /**
     * Apply BitmapBackground.
     *
     * @param bitmap the instance of Bitmap
     * @param type the type of response
     * @param extra1 the extra of response
     * @param extra2 the extra of response
     */
    public void applyBitmapBackground(final Bitmap bitmap, final int type, final Object extra1, final Object extra2) {
        // A null bitmap leaves the current background unchanged.
        if (bitmap != null) {
            BitmapDrawable bd = new BitmapDrawable(bitmap);
            // Anti-aliasing smooths the bitmap when the background is scaled.
            bd.setAntiAlias(true);
            imageView.setBackgroundDrawable(bd);
        }
    }

    /* (non-Javadoc)
     * @see com.tencent.elife.asyn.DataResponse#onResponse(java.lang.Object,
     * int, java.lang.Object, java.lang.Object)
     */
    @Override
    public void onResponse(Object response, int type, Object extra1, Object extra2) {
        // The response must be a Bitmap. Any other type throws ClassCastException at this cast.
        applyBitmapBackground((Bitmap) response, type, extra1, extra2);
    }
}
