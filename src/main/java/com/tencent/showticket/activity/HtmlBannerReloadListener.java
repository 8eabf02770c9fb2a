/*
 * Reload button for the banner web page; it reloads the activity's WebView and prints any
 * exception.
 */
package com.tencent.showticket.activity;

import android.view.View;

class HtmlBannerReloadListener
    implements android.view.View.OnClickListener
{

    final HtmlBannerActivity activity;

    HtmlBannerReloadListener(HtmlBannerActivity owner)
    {
        activity = owner;
    }

    @Override
    public void onClick(View view)
    {
        try
        {
            // Reloads whatever page is current, including one reached by back or forward.
            activity.webView.reload();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
