/*
 * Receives the result of the star's round avatar load and shows it on the StarInfoView's
 * avatarView, which it reaches through owner.owner. The background is cleared first and then
 * replaced with an anti-aliased BitmapDrawable built from the bitmap.
 */
package com.tencent.showticket.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.tencent.elife.asyn.DataResponse;

/**
 * 艺人海报资源请求
 *
 */
class StarBitmapResponse extends DataResponse {
	
	final StarInfoDataResponse owner;
	
	/**
	 * 艺人海报资源请求
	 * 
	 * @param response 当前信息反馈的对象
	 */
	StarBitmapResponse(StarInfoDataResponse response) {
        owner = response;
	}

    public void handleBitmapResponse(Bitmap bitmap, int requestCode, Object key, Object ex) {

        if (owner.owner.avatarView != null) {
            // Clearing first means a null bitmap leaves the avatar blank rather than showing an
            // old image.
            owner.owner.avatarView.setBackgroundDrawable(null);
        }
        if (bitmap != null) {
            try {
                BitmapDrawable drawable = new BitmapDrawable(bitmap);
                drawable.setAntiAlias(true);
                owner.owner.avatarView.setBackgroundDrawable(drawable);
            } catch (Exception e) {
                if (owner.owner.avatarView != null) {
                    owner.owner.avatarView.setBackgroundDrawable(null);
                }
            }
        }
    }

    @Override
    public void onResponse(Object object, int requestCode, Object key, Object ex) {
        // A null object passes the cast and leaves the avatar blank. A non-Bitmap object throws
        // ClassCastException.
        handleBitmapResponse((Bitmap) object, requestCode, key, ex);
    }
}
