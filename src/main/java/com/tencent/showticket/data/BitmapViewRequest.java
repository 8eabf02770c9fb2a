/*
 * Fetches a bitmap by GET through CacheManager with the day-long show expiry and hands the target
 * ImageView to the same DataResponse that receives the bitmap. doInBackGround only delegates to
 * fetchBitmap.
 */
package com.tencent.showticket.data;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.tencent.elife.asyn.DataRequest;
import com.tencent.elife.asyn.DataResponse;
import com.tencent.elife.cache.CacheManager;
import com.tencent.showticket.AppConfig.CACHE;

class BitmapViewRequest extends DataRequest {
	final ShowImageManager manager;
	final String url;
	final DataResponse response;
	final ImageView view;
	BitmapViewRequest(ShowImageManager manager, String url, DataResponse response, ImageView view) {
		this.manager = manager;
		this.url = url;
		this.response = response;
		this.view = view;
	}

	public Bitmap fetchBitmap() throws Exception {
		Bitmap bm = CacheManager.fetchBitmapFromGet(url, CACHE.dayExpiryShow, "getBitmap");
		// The view is stored in arg2 only after the fetch returns. If fetchBitmapFromGet throws,
		// arg2 is never set.
		response.arg2 = view;
		return bm;
	}

	@Override
	public Object doInBackGround() throws Exception {
		return fetchBitmap();
	}
}
