/*
 * Back button for the HTML show-detail page: it steps the activity's WebView back one page only
 * when there is history to go back to.
 */
package com.tencent.showticket.activity;

import android.view.View;

class HtmlShowDetailBackListener
    implements android.view.View.OnClickListener
{

    final HtmlShowDetailActivity activity;

    HtmlShowDetailBackListener(HtmlShowDetailActivity htmlShowDetailActivity)
    {
        activity = htmlShowDetailActivity;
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
