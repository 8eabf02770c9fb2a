package com.tencent.showticket.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 软件推荐页面的WebViewClient类
 * 处理软件推荐页面的网页加载等事件
 */
class SoftRecommendedWebClient extends WebViewClient
{
	/**
	 * The activity whose loading view this client drives and which opens tapped links.
	 */
	final SoftRecommendedActivity activity;
	
	SoftRecommendedWebClient(SoftRecommendedActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * 完成网页加载后操作
	 * @param view 网页视图
	 * @param url 网址
	 */
    @Override
    public void onPageFinished(WebView view, String url) 
    {
    	// Both finish and error hide the loading view, so it never stays up whichever callback
    	// arrives last.
    	activity.netErrView.hideLoading();
    	super.onPageFinished(view, url);
    }

    /**
     * 加载网页前准备
     * @param view 网页视图
     * @param url 网址
     * @param favicon 图标
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) 
    {
		activity.netErrView.showLoading();
    	super.onPageStarted(view, url, favicon);
    }
    
    /**
     * 处理出错消息
     * @param view 网页视图
     * @param errorCode 错误号
     * @param description 错误描述
     * @param failingUrl 错误url
     */
    @Override
    public void onReceivedError(WebView view, int errorCode,
    		String description, String failingUrl)
    {
    	activity.netErrView.hideLoading();
    	super.onReceivedError(view, errorCode, description, failingUrl);
    }
    
    /**
     * 重写对页面跳转的处理，将点击的链接交给外部程序打开
     * @param view 网页视图
     * @param url 网址
     * @return 始终返回true，不在当前网页视图中加载
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) 
    {
		// Any exception from startActivity, such as no app handling the URI, is only logged.
		try
		{
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			activity.startActivity(intent);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Returning true keeps every link out of this WebView, even when no external app could
		// open it.
		return true;
    }
}
