package com.tencent.showticket.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.tencent.showticket.R;

/**
 * 演出列表页面，BANNER点击事件
 *
 * 
 */
class BannerClickListener implements View.OnClickListener {

    /**
     * Shared activity whose banner field StartBannerResponse fills.
     */
    final ShowSetActivity activity;

    /**
     * 构造函数
     *
     * @param act ShowSetActivity
     */
    BannerClickListener(ShowSetActivity act) {
        activity = act;
    }

    /**
     * 打开某个BANNER连接
     *
     * @param v view
     */
    public void onClick(View v) {
        // Acts only when the banner's getIsLink() is "1" and a link is present.
        if (activity.banner != null && activity.banner.getIsLink().equals("1")
                && !TextUtils.isEmpty(activity.banner.getLink())) {
            String url = activity.banner.getLink();
            try {
                Intent intent = new Intent();
                if (url.contains("qqtickethttp://")) {
                    intent.setClass(activity.context, HtmlBannerActivity.class);
                    // 去掉 qqticket 前缀，保留 http 地址
                    intent.putExtra("banner_url", url
                            .substring(8, url.length()));
                    ActivityManager.pushPage(activity.context.getString(R.string.only_touch_show), intent);
                } else {
                    // Other links go to whichever installed app handles ACTION_VIEW. If none does,
                    // startActivity throws and the catch below swallows it.
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    activity.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
