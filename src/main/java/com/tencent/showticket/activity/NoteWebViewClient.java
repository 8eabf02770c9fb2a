/*
 * Ties the note page's loading view to the WebView's page lifecycle: the indicator appears when a
 * page starts loading and is hidden when it finishes or fails.
 */
package com.tencent.showticket.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class NoteWebViewClient extends WebViewClient {

    private final NoteActivity activity;

    NoteWebViewClient(NoteActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.activity.loadView.showLoading();
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        this.activity.loadView.hideLoading();
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The indicator is hidden on error as well, so a failed load does not leave it showing; no
        // error view is shown here.
        this.activity.loadView.hideLoading();
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

}
