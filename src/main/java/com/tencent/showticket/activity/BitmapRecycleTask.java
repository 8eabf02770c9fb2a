/*
 * Frees the bitmap behind starImage's background after FadeOutListener posts this task, then
 * clears the background so the view stops holding the recycled bitmap.
 */
package com.tencent.showticket.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

class BitmapRecycleTask
	implements Runnable
{

	@Override
	public void run()
	{
		BitmapDrawable background = (BitmapDrawable)ActivityManager.starImage.getBackground();
		if (background != null)
		{
			Bitmap bitmap = background.getBitmap();
			// The isRecycled check stops a second run from recycling the same bitmap twice.
			if (bitmap != null && !bitmap.isRecycled())
            {
                bitmap.recycle();
            }
		}
		ActivityManager.starImage.setBackgroundDrawable(null);
	}

	final FadeOutListener fadeOutListener;

	BitmapRecycleTask(FadeOutListener fadeOutListener)
	{
		super();
		this.fadeOutListener = fadeOutListener;
	}
}
