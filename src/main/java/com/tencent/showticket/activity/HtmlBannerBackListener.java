/*
 * Back button for the banner web page: it steps the activity's WebView back one page only when
 * there is history to go back to.
 */
package com.tencent.showticket.activity;

import android.view.View;

class HtmlBannerBackListener
    implements android.view.View.OnClickListener
{

    final HtmlBannerActivity activity;

    HtmlBannerBackListener(HtmlBannerActivity htmlBannerActivity)
    {
        activity = htmlBannerActivity;
    }

    @Override
    public void onClick(View view)
    {
        // Any failure is printed and the tap is otherwise ignored.
        try
        {
            if(activity.webView.canGoBack())
                activity.webView.goBack();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
