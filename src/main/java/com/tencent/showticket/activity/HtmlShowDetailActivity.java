/*
 * Shows an event page in a WebView with back, forward and reload buttons, and lets pages from the
 * app's own hosts call into the app. onCreate configures the view and attaches the JavaScript
 * bridge only when the "act_url" extra points at one of the configured hosts. It then loads that
 * address with "?type=android" added. Each bridge call becomes a Message with what 1, 2 or 3, sent
 * to the activity's handler, which does the navigation. CustomWebViewClient keeps own-host links
 * in the WebView, sends other links out, and ties each load to the reload button, the arrow icons
 * and the shared loading animation.
 */
package com.tencent.showticket.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.tencent.showticket.R;
import com.tencent.showticket.utils.UrlConfigUtils;
import android.content.pm.PackageInfo;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.graphics.Bitmap;
import android.webkit.WebViewClient;
import android.webkit.JavascriptInterface;

public class HtmlShowDetailActivity extends Activity {
	Context					context;
	WebView					webView		= null;
	ImageView				refreshButton	= null;
	private ImageView		backButton		= null;
	private ImageView		forwardButton	= null;
	
	/**
	 * Created along with the activity instance, so it exists before onCreate and before any bridge
	 * call can post to it.
	 */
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
		// Only a page of the app's own hosts gets the bridge.
		if ( isOwnHost( getIntent().getStringExtra( "act_url" ) ) )
			webView.addJavascriptInterface(new HtmlShowDetailActivity.ShowDetailJavaScriptInterface( HtmlShowDetailActivity.this ), "QQShowTicket");
		webView.setWebViewClient( new HtmlShowDetailActivity.CustomWebViewClient( HtmlShowDetailActivity.this ) );
		webView.setWebChromeClient( new HtmlShowDetailActivity.CustomWebChromeClient( HtmlShowDetailActivity.this ) );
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
		
		// With act_url "p" this loads "p?type=android"; with no intent the buffer stays empty and
		// an empty address is loaded.
		webView.loadUrl( url.toString() );
	}

	
	@Override
	protected void onDestroy() {
		ActivityManager.stopLoadingAnimation();
		super.onDestroy();
	}

	static boolean isOwnHost( String url ) {
		String host = Uri.parse( String.valueOf( url ) ).getHost();
		return host != null && ( host.equals( Uri.parse( "http://" + UrlConfigUtils.getCgiHost() ).getHost() )
				|| host.equals( Uri.parse( "http://" + UrlConfigUtils.getImageCacheHost() ).getHost() )
				|| host.equals( Uri.parse( "http://" + UrlConfigUtils.getHtmlHost() ).getHost() ) );
	}

	/**
	 * Bright or dim arrow icons follow canGoBack and canGoForward; this runs at start and after
	 * every finished or failed load.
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

/**
 * Exposed to the page's JavaScript as "QQShowTicket"; forwards requests to the activity's handler.
 */
public final static class ShowDetailJavaScriptInterface {

    /**
     * Returns the installed versionCode as text, or "" if the package lookup throws.
     */
    @JavascriptInterface
    public String getVersion() {
        String version = "";
        try {
            PackageInfo info = activity.context.getPackageManager().getPackageInfo(activity.context.getPackageName(), 0);
            version = String.valueOf(info.versionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    @JavascriptInterface
    public void goShowDetail(String show_id, String partner_id) {
        // An empty id sends nothing. A non-numeric id still sends, with both args reset to 0:
        // show_id "12" and partner_id "x" set arg1 to 12, then the failed parse puts both back to
        // 0.
        if (TextUtils.isEmpty(show_id) || TextUtils.isEmpty(partner_id))
            return;
        Message msg = new Message();
        msg.what = 1;
        try {
            msg.arg1 = Integer.parseInt(show_id);
            msg.arg2 = Integer.parseInt(partner_id);
        } catch (Exception e) {
            msg.arg1 = 0;
            msg.arg2 = 0;
            e.printStackTrace();
        }
        // The handler receives the request instead of this method acting itself, because bridge
        // calls arrive on a WebView background thread, not the UI thread.
        activity.handler.sendMessage(msg);
    }

    @JavascriptInterface
    public void goShowBuyTicket(String show_id, String partner_id, String show_time, String selected_price) {
        if (TextUtils.isEmpty(show_id) || TextUtils.isEmpty(partner_id))
            return;
        Message msg = new Message();
        // Sends what 2 with a Bundle holding both ids and the two strings. A parse failure makes
        // the catch overwrite every key, so show_id "5" with partner_id "q" ends as 0, 0, "" and
        // "".
        msg.what = 2;
        Bundle bundle = new Bundle();
        try {
            bundle.putInt("show_id", Integer.parseInt(show_id));
            bundle.putInt("partner_id", Integer.parseInt(partner_id));
            bundle.putString("show_time", show_time);
            bundle.putString("selected_price", selected_price);
        } catch (Exception e) {
            bundle.putInt("show_id", 0);
            bundle.putInt("partner_id", 0);
            bundle.putString("show_time", "");
            bundle.putString("selected_price", "");
            e.printStackTrace();
        }
        msg.setData(bundle);
        activity.handler.sendMessage(msg);
    }

    @JavascriptInterface
    public void goStarInfo(String star_id, String star_img_url, String show_count) {
        // Only star_id must be non-empty. The message is what 3, and a non-numeric star_id resets
        // all three keys to 0 or "".
        if (TextUtils.isEmpty(star_id))
            return;
        Message msg = new Message();
        msg.what = 3;
        Bundle bundle = new Bundle();
        try {
            bundle.putInt("star_id", Integer.parseInt(star_id));
            bundle.putString("star_img_url", star_img_url);
            bundle.putString("show_count", show_count);
        } catch (Exception e) {
            bundle.putInt("star_id", 0);
            bundle.putString("star_img_url", "");
            bundle.putString("show_count", "");
            e.printStackTrace();
        }
        msg.setData(bundle);
        activity.handler.sendMessage(msg);
    }
    
    public ShowDetailJavaScriptInterface(HtmlShowDetailActivity activity) {
        super();
        this.activity = activity;
    }

    final HtmlShowDetailActivity activity;
}

public static class CustomWebChromeClient extends WebChromeClient {
    
    public CustomWebChromeClient(HtmlShowDetailActivity activity) {
        super();
        this.activity = activity;
    }

    final HtmlShowDetailActivity activity;
}

public static class CustomWebViewClient extends WebViewClient {
    
    public CustomWebViewClient(HtmlShowDetailActivity activity) {
        super();
        this.activity = activity;
    }

    final HtmlShowDetailActivity activity;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Links to other sites open in the browser, away from the page's bridge.
        if (isOwnHost(url)) {
            view.loadUrl(url);
        } else {
            // Starts an ACTION_VIEW intent with the address so another app on the device opens it.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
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
        // Hidden while loading; onPageFinished or onReceivedError restores it.
        activity.refreshButton.setVisibility(View.GONE);
        ActivityManager.startLoadingAnimation();
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Follows the same steps as onPageFinished, so a failed load also stops the animation and
        // brings reload back.
        activity.updateNavButtons();
        activity.refreshButton.setVisibility(View.VISIBLE);
        ActivityManager.stopLoadingAnimation();
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
}
