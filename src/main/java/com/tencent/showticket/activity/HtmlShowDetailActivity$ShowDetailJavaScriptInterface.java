package com.tencent.showticket.activity;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

/**
 * Exposed to the page's JavaScript as "QQShowTicket"; forwards requests to the activity's handler.
 */
public final class HtmlShowDetailActivity$ShowDetailJavaScriptInterface {

    public String getVersion() {
        String version = "";
        try {
            PackageInfo info = activity.context.getPackageManager().getPackageInfo(activity.context.getPackageName(), 0);
            version = String.valueOf(info.versionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    public void goShowDetail(String show_id, String partner_id) {
        if (TextUtils.isEmpty(show_id) || TextUtils.isEmpty(partner_id))
            return;
        Message msg = new Message();
        msg.what = 1;
        try {
            msg.arg1 = Integer.parseInt(show_id);
            msg.arg2 = Integer.parseInt(partner_id);
        } catch (Exception e) {
            msg.arg1 = 0;
            msg.arg2 = 0;
            e.printStackTrace();
        }
        activity.handler.sendMessage(msg);
    }

    public void goShowBuyTicket(String show_id, String partner_id, String show_time, String selected_price) {
        if (TextUtils.isEmpty(show_id) || TextUtils.isEmpty(partner_id))
            return;
        Message msg = new Message();
        msg.what = 2;
        Bundle bundle = new Bundle();
        try {
            bundle.putInt("show_id", Integer.parseInt(show_id));
            bundle.putInt("partner_id", Integer.parseInt(partner_id));
            bundle.putString("show_time", show_time);
            bundle.putString("selected_price", selected_price);
        } catch (Exception e) {
            bundle.putInt("show_id", 0);
            bundle.putInt("partner_id", 0);
            bundle.putString("show_time", "");
            bundle.putString("selected_price", "");
            e.printStackTrace();
        }
        msg.setData(bundle);
        activity.handler.sendMessage(msg);
    }

    public void goStarInfo(String star_id, String star_img_url, String show_count) {
        if (TextUtils.isEmpty(star_id))
            return;
        Message msg = new Message();
        msg.what = 3;
        Bundle bundle = new Bundle();
        try {
            bundle.putInt("star_id", Integer.parseInt(star_id));
            bundle.putString("star_img_url", star_img_url);
            bundle.putString("show_count", show_count);
        } catch (Exception e) {
            bundle.putInt("star_id", 0);
            bundle.putString("star_img_url", "");
            bundle.putString("show_count", "");
            e.printStackTrace();
        }
        msg.setData(bundle);
        activity.handler.sendMessage(msg);
    }
    
    public HtmlShowDetailActivity$ShowDetailJavaScriptInterface(HtmlShowDetailActivity activity) {
        super();
        this.activity = activity;
    }

    final HtmlShowDetailActivity activity;
}
