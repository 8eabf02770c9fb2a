package com.tencent.showticket.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.tencent.showticket.R;

public class HtmlShowDetailActivity extends Activity {
	Context					context;
	WebView					webView		= null;
	ImageView				refreshButton	= null;
	private ImageView		backButton		= null;
	private ImageView		forwardButton	= null;
	
	Handler handler = new HtmlShowDetailHandler( HtmlShowDetailActivity.this );

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.html_show_detail_layout );
		
		context = this;

		webView = ( WebView ) findViewById( R.id.html_show_detail_webview );
		backButton = ( ImageView ) findViewById( R.id.bnt_show_detail_toolbar_back );
		forwardButton = ( ImageView ) findViewById( R.id.bnt_show_detail_toolbar_forward );
		refreshButton = ( ImageView ) findViewById( R.id.bnt_show_detail_toolbar_reload );

		webView.getSettings().setJavaScriptEnabled( true );
		webView.getSettings().setSupportZoom( false );
		webView.getSettings().setBuiltInZoomControls( false );
		webView.setScrollBarStyle( View.SCROLLBARS_OUTSIDE_OVERLAY );
		webView.getSettings().setSaveFormData( false );
		webView.getSettings().setSavePassword( false );
		webView.getSettings().setLoadsImagesAutomatically( true );
		webView.getSettings().setRenderPriority( WebSettings.RenderPriority.NORMAL );
		webView.getSettings().setCacheMode( WebSettings.LOAD_NO_CACHE );

		webView.requestFocus();
		webView.addJavascriptInterface(new HtmlShowDetailActivity$ShowDetailJavaScriptInterface( HtmlShowDetailActivity.this ), "QQShowTicket");
		webView.setWebViewClient( new HtmlShowDetailActivity$CustomWebViewClient( HtmlShowDetailActivity.this ) );
		webView.setWebChromeClient( new HtmlShowDetailActivity$CustomWebChromeClient( HtmlShowDetailActivity.this ) );
		webView.setOnTouchListener( new HtmlShowDetailTouchListener( HtmlShowDetailActivity.this ) );
		updateNavButtons();

		backButton.setOnClickListener( new HtmlShowDetailBackListener( HtmlShowDetailActivity.this ) );
		forwardButton.setOnClickListener( new HtmlShowDetailForwardListener( HtmlShowDetailActivity.this ) );
		refreshButton.setOnClickListener( new HtmlShowDetailReloadListener( HtmlShowDetailActivity.this ) );

		StringBuffer url = new StringBuffer();
		
		Intent intent = getIntent();
		if ( intent != null ) {
			url.append( intent.getStringExtra( "act_url" ) );
			url.append("?type=android");
		}
		
		webView.loadUrl( url.toString() );
	}

	
	@Override
	protected void onDestroy() {
		ActivityManager.stopLoadingAnimation();
		super.onDestroy();
	}

	final void updateNavButtons() {
		if ( webView.canGoBack() ) {
			backButton.setImageResource( R.drawable.back_button_icon_bright );
		} else {
			backButton.setImageResource( R.drawable.back_button_icon_dim );
		}

		if ( webView.canGoForward() ) {
			forwardButton.setImageResource( R.drawable.forward_button_icon_bright );
		} else {
			forwardButton.setImageResource( R.drawable.forward_button_icon_dim );
		}
	}

	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event ) {
		if ( keyCode == KeyEvent.KEYCODE_BACK )
			return false;
		else
			return super.onKeyDown( keyCode, event );
	}

}
