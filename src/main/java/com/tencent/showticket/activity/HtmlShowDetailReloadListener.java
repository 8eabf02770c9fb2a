/*
 * Reload button for the HTML show-detail page; it reloads the activity's WebView and prints any
 * exception.
 */
package com.tencent.showticket.activity;

import android.view.View;

class HtmlShowDetailReloadListener
    implements android.view.View.OnClickListener
{

    final HtmlShowDetailActivity activity;

    HtmlShowDetailReloadListener(HtmlShowDetailActivity owner)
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
