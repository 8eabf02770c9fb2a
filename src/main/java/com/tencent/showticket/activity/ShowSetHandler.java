package com.tencent.showticket.activity;

import android.os.Handler;
import android.os.Message;

class ShowSetHandler extends Handler {

    final ShowSetActivity activity;

    /**
     * 构造函数
     *
     * @param act ShowSetActivity
     */
    ShowSetHandler(ShowSetActivity act) {
        activity = act;
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 1 reloads page 0 of the current city. Message 2, sent by StartBannerResponse,
        // loads the image from banner.getPicUrl().
        if (msg.what == 1) {
            activity.loadShowPage(activity.cityId, 0);
        } else if (msg.what == 2) {
            activity.imageManager.loadImage(new BannerImageResponse(this),
                    activity.banner.getPicUrl(), null);
        }
        super.handleMessage(msg);
    }
}
