/*
 * Queues image requests on BaseManager, either a rounded bitmap or a plain bitmap bound to an
 * ImageView, and keeps the application context.
 */
package com.tencent.showticket.data;

import android.content.Context;
import android.widget.ImageView;

import com.tencent.elife.asyn.BaseManager;
import com.tencent.elife.asyn.DataResponse;

public class ShowImageManager extends BaseManager {

	public ShowImageManager(Context context) {
		super.init(context.getApplicationContext());
	}

	public void loadRoundBitmap(DataResponse response, String url) {
		addTask(new RoundBitmapRequest(this, url), response);
	}
	
	public void loadImage(DataResponse response, String url, ImageView iv) {
		// The response is passed twice: once into the request, so fetchBitmap can set arg2 to the
		// view, and once to addTask as the receiver of the result.
		addTask(new BitmapViewRequest(this, url, response, iv), response);
	}

}
