/*
 * Forward button for the banner web page: it steps the activity's WebView forward one page only
 * when a forward entry exists.
 */
package com.tencent.showticket.activity;

import android.view.View;

class HtmlBannerForwardListener
    implements android.view.View.OnClickListener
{

    final HtmlBannerActivity activity;

    HtmlBannerForwardListener(HtmlBannerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // Any failure is printed and the tap is otherwise ignored.
        try
        {
            if(activity.webView.canGoForward())
                activity.webView.goForward();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
