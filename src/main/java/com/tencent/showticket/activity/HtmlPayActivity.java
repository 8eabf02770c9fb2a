/*
 * Opens a payment page in a WebView using the "url", "call" and "login_key" extras. The page is
 * set up and loaded only when both url and call are non-empty; otherwise the layout shows with no
 * page loaded. Pause and resume are reported to StatService.
 */
package com.tencent.showticket.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.tencent.showticket.R;
import com.tencent.showticket.view.NetErrAndLoadView;
import com.tencent.stat.StatService;

public class HtmlPayActivity extends Activity {

	private WebView			webView		= null;
	private String			url			= null;
	private String			loginKey	= null;
	String					callback	= null;
	Context					context	= null;
	boolean isActive = true;
	Bundle					extras		= null;
	NetErrAndLoadView loadView;

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.html_pay_layout );
		
		context = this;

		loadView = ( NetErrAndLoadView ) findViewById(R.id.load_view);

		Intent intent = getIntent();
		url = intent.getStringExtra( "url" );
		callback = intent.getStringExtra( "call" );
		loginKey = intent.getStringExtra( "login_key" );
		extras = intent.getExtras();

		// If either extra is empty, the webView field stays null and no client or touch listener
		// is attached.
		if ( !TextUtils.isEmpty( url ) && !TextUtils.isEmpty( callback ) ) {

			webView = ( WebView ) findViewById( R.id.html_pay_webview );
			webView.getSettings().setJavaScriptEnabled( true );
			webView.setScrollBarStyle( View.SCROLLBARS_OUTSIDE_OVERLAY );

			webView.requestFocus();
			webView.setWebViewClient( new HtmlPayWebViewClient( HtmlPayActivity.this ) );
			if ( loginKey == null ) {
				webView.loadUrl( url );
			} else {
				// The key is joined with "&", so url should already carry a query: "a?b=1" with
				// key "k" loads "a?b=1&login_key=k".
				webView.loadUrl( url + "&login_key=" + loginKey );
			}
			webView.setOnTouchListener( new HtmlPayTouchListener( HtmlPayActivity.this ) );
		}
	}

	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event ) {
		if ( keyCode == KeyEvent.KEYCODE_BACK )
			return false;
		else
			return super.onKeyDown( keyCode, event );
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Any exception from the statistics call is swallowed so the lifecycle callback still
		// completes; onResume does the same.
		try {
			StatService.onPause( this );
		} catch ( Exception e ) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			StatService.onResume( this );
		} catch ( Exception e ) {
		}
	}

}
