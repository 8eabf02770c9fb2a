/*
 * Fetches a bitmap by GET with the day-long show expiry and returns a rounded copy made by
 * ShowUtils.toRoundBitmap.
 */
package com.tencent.showticket.data;

import android.graphics.Bitmap;

import com.tencent.elife.asyn.DataRequest;
import com.tencent.elife.cache.CacheManager;
import com.tencent.showticket.AppConfig.CACHE;
import com.tencent.showticket.utils.ShowUtils;

class RoundBitmapRequest extends DataRequest {
	final ShowImageManager manager;
	final String url;
	RoundBitmapRequest(ShowImageManager manager, String url) {
		this.manager = manager;
		this.url = url;
	}

	public Bitmap fetchRoundBitmap() throws Exception {
		Bitmap bm = CacheManager.fetchBitmapFromGet(url, CACHE.dayExpiryShow, "getRoundBitmap");
		// A null fetch result skips the rounding step, and the request then yields null instead of
		// a bitmap.
		if (bm != null) {
			return ShowUtils.toRoundBitmap(bm);
		}
		return null;
	}

	@Override
	public Object doInBackGround() throws Exception {
		return fetchRoundBitmap();
	}
}
