package com.tencent.showticket.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tencent.showticket.R;
import com.tencent.showticket.view.NetErrAndLoadView;

public class SoftAgreementActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agreement);
		
		netErrView = (NetErrAndLoadView) findViewById(2131361878);
		webView = (WebView) findViewById(R.id.agreement_webview);
		
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(false);
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY); 
		webSettings.setSaveFormData(false);
		webSettings.setSavePassword(false);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setRenderPriority(WebSettings.RenderPriority.NORMAL);
		// A cached copy is served whenever one exists, even if it is stale; the network is used
		// only when nothing is cached.
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		
		// Gives the WebView focus so key and input events go to the page.
		webView.requestFocus();
		
		webView.setWebViewClient(new AgreementWebViewClient(this));
		webView.setOnTouchListener(new FocusTouchListener(this));
		// 版权声明地址
		webView.loadUrl("http://tickets.example/acts/app/copyright.html");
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
	
	/**
	 * Assigned in onCreate; its settings are applied before the page loads.
	 */
	private WebView webView = null;
	
	NetErrAndLoadView netErrView;
		
}
