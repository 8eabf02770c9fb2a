/*
 * Takes the downloaded star image from the image loader and uses it twice. A banner bitmap built
 * from it becomes the banner background, and a stack-blurred copy is shown in the star image view.
 * Any exception during this is printed, and the remaining steps are skipped.
 */
package com.tencent.showticket.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.tencent.elife.asyn.DataResponse;
import com.tencent.showticket.utils.BitmapTools;
import com.tencent.showticket.utils.ShowUtils;

class StarBackgroundResponse extends DataResponse
{
	final StarDetailInitializer parent;
	
	StarBackgroundResponse(StarDetailInitializer parent)
	{
		this.parent = parent;
	}
	
    /**
     * 收到明星图片后处理（如高斯模糊）并显示到界面
     * @param bitmap 收到的图片
     * @param code 返回码
     * @param data 附加数据
     * @param cmd 请求命令
     */
	public void applyBlurredBitmap(Bitmap bitmap, int code, Object data, Object cmd)
	{
		if (bitmap != null)
		{
			try
			{
				// The copy is taken first so the blur gets its own mutable bitmap, separate from
				// the one passed to createBannerBitmap.
				Bitmap bkgImg = bitmap.copy(bitmap.getConfig(), true);
				Bitmap bkgBitmap = ShowUtils.createBannerBitmap(bitmap);
				BitmapDrawable bkgDrawable = new BitmapDrawable(bkgBitmap);
				bkgDrawable.setAntiAlias(true);
				
				parent.activity.starBanner.setBackgroundDrawable(bkgDrawable);
				
				Bitmap starBitmap = BitmapTools.stackBlur(bkgImg, 6);
				parent.activity.starImage.setImageBitmap(starBitmap);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onResponse(Object data, int code, Object subData, Object command)
	{
		// The loader's data is cast to Bitmap. Null data makes applyBlurredBitmap do nothing.
		applyBlurredBitmap((Bitmap) data, code, subData, command);
	}

}
