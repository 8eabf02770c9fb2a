/*
 * Image loader callback for the topic activity page. It shows the downloaded header image in
 * actImage. When the bitmap is null it does nothing, so the view keeps its previous content.
 */
package com.tencent.showticket.activity;

import android.graphics.Bitmap;

import com.tencent.elife.asyn.DataResponse;

class TopicActBitmapResponse extends DataResponse
{
	final TopicActInfoResponse parent;
	
	TopicActBitmapResponse(TopicActInfoResponse parent)
	{
		this.parent = parent;
	}
	
	/**
	 * 处理图片返回响应
	 * @param bitmap 收到的图片
	 * @param backCode 返回码
	 * @param subData 附加数据
	 * @param cmd 请求命令
	 */
	public void applyActBitmap(Bitmap bitmap, int backCode, Object subData, Object cmd)
	{
		if (bitmap != null)
		{
			parent.activity.actImage.setImageBitmap(bitmap);
		}
	}

	@Override
	public void onResponse(Object data, int code, Object subData, Object command)
	{
		applyActBitmap((Bitmap) data, code, subData, command);
	}
}
