package com.tencent.showticket.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 软件许可及服务协议WebView回调
 *
 * 
 */
class AgreementWebViewClient extends WebViewClient {
    /**
     * Drives the loading view of the agreement page and hands every link to an external app.
     */
    final SoftAgreementActivity activity;

    /**
     * 构造函数
     *
     * @param act 上下文
     */
    AgreementWebViewClient(SoftAgreementActivity act) {
        activity = act;
    }

    /**
     * 页面开始加载调用
     *
     * @param view 当前页面
     * @param url 加载资源的url
     * @param favicon 图标
     */
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.netErrView.showLoading();
        super.onPageStarted(view, url, favicon);
    }

    /**
     * 页面加载完成的调用
     *
     * @param view 当前页面
     * @param url 已加载的url
     */
    public void onPageFinished(WebView view, String url) {
        activity.netErrView.hideLoading();
        super.onPageFinished(view, url);
    }

    /**
     * 打开某个具体link
     *
     * @param view 当前页面
     * @param url 点击页面的url
     * @return 是否自己处理
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true keeps the WebView from navigating. The link opens through ACTION_VIEW
        // instead, and failures are only printed.
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * 网页加载出现错误时，回调
     *
     * @param view 当前页面
     * @param errorCode 错误代码
     * @param description 错误描述
     * @param failingUrl 加载失败资源地址
     */
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Loading is hidden on error too, so it never stays up after a failed load.
        activity.netErrView.hideLoading();
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
