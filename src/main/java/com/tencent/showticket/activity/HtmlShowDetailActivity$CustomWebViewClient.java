package com.tencent.showticket.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class HtmlShowDetailActivity$CustomWebViewClient extends WebViewClient {
    
    public HtmlShowDetailActivity$CustomWebViewClient(HtmlShowDetailActivity activity) {
        super();
        this.activity = activity;
    }

    final HtmlShowDetailActivity activity;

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
        activity.refreshButton.setVisibility(View.GONE);
        ActivityManager.startLoadingAnimation();
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.updateNavButtons();
        activity.refreshButton.setVisibility(View.VISIBLE);
        ActivityManager.stopLoadingAnimation();
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
