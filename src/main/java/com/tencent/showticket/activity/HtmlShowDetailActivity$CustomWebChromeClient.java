package com.tencent.showticket.activity;

import android.webkit.WebChromeClient;

public class HtmlShowDetailActivity$CustomWebChromeClient extends WebChromeClient {
    
    public HtmlShowDetailActivity$CustomWebChromeClient(HtmlShowDetailActivity activity) {
        super();
        this.activity = activity;
    }

    final HtmlShowDetailActivity activity;
}
