package com.tencent.showticket.activity;

import android.webkit.WebChromeClient;

public class HtmlBannerActivity$CustomWebChromeClient extends WebChromeClient {
    
    public HtmlBannerActivity$CustomWebChromeClient(HtmlBannerActivity activity) {
        super();
        this.activity = activity;
    }

    final HtmlBannerActivity activity;
}
