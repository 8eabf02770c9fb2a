/*
 * Shows one web page in a WebView with back, forward and reload toolbar buttons. onCreate
 * configures the view with no cache, no zoom and no saved form data, attaches CustomWebViewClient
 * and the touch and click listeners, then loads the address from the "banner_url" extra.
 * CustomWebViewClient keeps every link inside this WebView and ties each load to the toolbar. A
 * started load hides the reload button and starts the shared loading animation. A finished or
 * failed load shows the button again, recolours the arrows from the history and stops the
 * animation.
 */
package com.tencent.showticket.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.tencent.showticket.R;
import android.webkit.WebChromeClient;
import android.graphics.Bitmap;
import android.webkit.WebViewClient;

public class HtmlBannerActivity extends Activity {

	WebView					webView			= null;
	/**
	 * Read by CustomWebViewClient, which hides it while a page loads and shows it once the load
	 * ends or fails.
	 */
	ImageView				refreshButton	= null;
	private ImageView		backButton		= null;
	private ImageView		forwardButton	= null;
	/**
	 * Stays null when the activity has no intent, and in that case nothing is loaded.
	 */
	private String			bannerUrl		= null;

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.html_layout );

		webView = ( WebView ) findViewById( R.id.html_webview );
		backButton = ( ImageView ) findViewById( R.id.bnt_bannerpage_toolbar_back );
		forwardButton = ( ImageView ) findViewById( R.id.bnt_bannerpage_toolbar_forward );
		refreshButton = ( ImageView ) findViewById( R.id.bnt_bannerpage_toolbar_reload );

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
		webView.setWebViewClient( new HtmlBannerActivity.CustomWebViewClient( HtmlBannerActivity.this ) );
		webView.setWebChromeClient( new HtmlBannerActivity.CustomWebChromeClient( HtmlBannerActivity.this ) );
		webView.setOnTouchListener( new HtmlBannerTouchListener( HtmlBannerActivity.this ) );
		// Runs before any page is loaded, so the history is empty and both arrows start dim.
		updateNavButtons();

		backButton.setOnClickListener( new HtmlBannerBackListener( HtmlBannerActivity.this ) );
		forwardButton.setOnClickListener( new HtmlBannerForwardListener( HtmlBannerActivity.this ) );
		refreshButton.setOnClickListener( new HtmlBannerReloadListener( HtmlBannerActivity.this ) );

		Intent intent = getIntent();
		if ( intent != null ) {
			bannerUrl = intent.getStringExtra( "banner_url" );
			webView.loadUrl( bannerUrl );
		}
	}

	@Override
	protected void onDestroy() {
		// Stopping the animation here too means a load still running when the screen closes does
		// not leave it playing.
		ActivityManager.stopLoadingAnimation();
		super.onDestroy();
	}

	/**
	 * Picks the bright or dim icon for each arrow from whether the WebView history has a page
	 * behind or ahead of the current one. It is called once at start and again after every
	 * finished or failed load.
	 */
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
		// The back key skips Activity's own handling and is reported as unhandled; every other key
		// goes to super.
		if ( keyCode == KeyEvent.KEYCODE_BACK )
			return false;
		else
			return super.onKeyDown( keyCode, event );
	}

public static class CustomWebChromeClient extends WebChromeClient {
    
    public CustomWebChromeClient(HtmlBannerActivity activity) {
        super();
        this.activity = activity;
    }

    final HtmlBannerActivity activity;
}

public static class CustomWebViewClient extends WebViewClient {
    
    public CustomWebViewClient(HtmlBannerActivity activity) {
        super();
        this.activity = activity;
    }

    final HtmlBannerActivity activity;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.updateNavButtons();
        activity.refreshButton.setVisibility(View.VISIBLE);
        ActivityManager.stopLoadingAnimation();
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Hidden while loading; onPageFinished or onReceivedError brings it back.
        activity.refreshButton.setVisibility(View.GONE);
        ActivityManager.startLoadingAnimation();
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Repeats the steps of onPageFinished, so a failed load also stops the animation and
        // restores reload.
        activity.updateNavButtons();
        activity.refreshButton.setVisibility(View.VISIBLE);
        ActivityManager.stopLoadingAnimation();
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
}
