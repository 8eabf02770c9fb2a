/*
 * Background thread that asks the server about a version newer than the local one. When the reply
 * has both a version name and an APK URL, it sends message 3 so the activity's handler shows the
 * logo image.
 */
package com.tencent.showticket.activity;

import android.text.TextUtils;

import com.tencent.showticket.utils.UpdateUtils;

class MoreVersionCheckThread extends Thread
{

    final MoreActivity activity;

    MoreVersionCheckThread(MoreActivity owner)
    {
        activity = owner;
    }

    @Override
    public void run()
    {
        UpdateUtils.AppVersion serverVersion = UpdateUtils.fetchServerVersion(UpdateUtils.getLocalVersion(activity.context));
        if(!TextUtils.isEmpty(serverVersion.getVerName()) && !TextUtils.isEmpty(serverVersion.getApkUrl()))
            activity.handler.sendEmptyMessage(3);
    }
}
