/*
 * Watches the payment web page for a URL containing the activity's callback string and then moves
 * from payment to the success page. All four WebViewClient callbacks run the same check, so the
 * switch happens on whichever event sees the callback first, and the activity's isActive flag
 * makes it happen only once. On the switch the select-ticket and confirm-order pages are popped
 * and PaySuccessActivity is pushed with the activity's extras. Other URLs keep loading in the same
 * WebView, with the loading view shown while a page loads.
 */
package com.tencent.showticket.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.showticket.R;

class HtmlPayWebViewClient extends WebViewClient
{

    final HtmlPayActivity activity;

    HtmlPayWebViewClient(HtmlPayActivity htmlPayActivity)
    {
        activity = htmlPayActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        // The loading view is hidden for every finished page, callback or not.
        activity.loadView.hideLoading();
        if(url.contains(activity.callback))
        {
            if(activity.isActive)
            {
                // Cleared before navigating, so a later callback event in onPageStarted,
                // onReceivedError or shouldOverrideUrlLoading finds it false and does nothing.
                activity.isActive = false;
                // Both earlier purchase pages are removed by name before the success page is
                // pushed.
                ActivityManager.popPage(activity.context.getString(R.string.page_select_ticket));
                ActivityManager.popPage(activity.context.getString(R.string.page_confirm_order));
                Intent intent = new Intent();
                intent.setClass(activity, PaySuccessActivity.class);
                intent.putExtras(activity.extras);
                ActivityManager.pushPage(activity.context.getString(R.string.page_pay_success), intent);
            }
        } else
        {
            super.onPageFinished(view, url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        // Same switch as in onPageFinished; whichever callback runs first does it, the rest are
        // stopped by isActive.
        if(url.contains(activity.callback))
        {
            if(activity.isActive)
            {
                activity.isActive = false;
                ActivityManager.popPage(activity.context.getString(R.string.page_select_ticket));
                ActivityManager.popPage(activity.context.getString(R.string.page_confirm_order));
                Intent intent = new Intent();
                intent.setClass(activity, PaySuccessActivity.class);
                intent.putExtras(activity.extras);
                ActivityManager.pushPage(activity.context.getString(R.string.page_pay_success), intent);
            }
        } else
        {
            // The loading view shows only for non-callback pages; onPageFinished and
            // onReceivedError hide it again.
            activity.loadView.showLoading();
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        activity.loadView.hideLoading();
        // A load error on the callback URL still counts as reaching it, so the success page
        // appears even when that page fails to load.
        if(failingUrl.contains(activity.callback))
        {
            if(activity.isActive)
            {
                activity.isActive = false;
                ActivityManager.popPage(activity.context.getString(R.string.page_select_ticket));
                ActivityManager.popPage(activity.context.getString(R.string.page_confirm_order));
                Intent intent = new Intent();
                intent.setClass(activity, PaySuccessActivity.class);
                intent.putExtras(activity.extras);
                ActivityManager.pushPage(activity.context.getString(R.string.page_pay_success), intent);
            }
        } else
        {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        if(url.contains(activity.callback))
        {
            if(activity.isActive)
            {
                activity.isActive = false;
                ActivityManager.popPage(activity.context.getString(R.string.page_select_ticket));
                ActivityManager.popPage(activity.context.getString(R.string.page_confirm_order));
                Intent intent = new Intent();
                intent.setClass(activity, PaySuccessActivity.class);
                intent.putExtras(activity.extras);
                ActivityManager.pushPage(activity.context.getString(R.string.page_pay_success), intent);
            }
        } else
        {
            // Non-callback URLs are loaded in this same WebView rather than being handed
            // elsewhere.
            view.loadUrl(url);
        }
        // Returning true tells the WebView not to load the URL itself; for a callback URL nothing
        // is loaded at all.
        return true;
    }
}
