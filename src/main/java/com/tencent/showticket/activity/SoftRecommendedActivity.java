/*
 * Shows the app recommendation page in a WebView. The settings are the same as the agreement page
 * except the cache mode, which here always fetches from the network. The WebViewClient and the
 * touch listener both receive this activity, and onKeyDown returns false for Back.
 */
package com.tencent.showticket.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tencent.showticket.R;
import com.tencent.showticket.view.NetErrAndLoadView;

/**
 * 应用推荐页
 */
public class SoftRecommendedActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.soft_recommended);
		
		netErrView = (NetErrAndLoadView) findViewById(2131362074);
		webView = (WebView) findViewById(R.id.soft_recommended_webview);
		
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(false);
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY); 
		webSettings.setSaveFormData(false);
		webSettings.setSavePassword(false);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setRenderPriority(WebSettings.RenderPriority.NORMAL);
		// LOAD_NO_CACHE fetches the page fresh on every open, so it reflects the server each time
		// and shows no cached copy when offline.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		
		webView.requestFocus();
		
		// Both the client and the touch listener are given this activity.
		webView.setWebViewClient(new SoftRecommendedWebClient(this));
		webView.setOnTouchListener(new FocusOnTouchListener(this));
		// 跳转地址
		webView.loadUrl("http://tickets.example/recommend/recommend_a_y.html");
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returns false for Back without calling super, so this activity does not handle the
			// key itself.
			return false;
		} 
		
		return super.onKeyDown(keyCode, event);
	}
	
	private WebView webView = null;
	
	NetErrAndLoadView netErrView;
	
}
