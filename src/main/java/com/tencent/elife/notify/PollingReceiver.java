/*
 * Broadcast receiver that starts the polling service named in the manifest meta-data, but only
 * when that class resolves, the active network is connected and the service is not already listed
 * as running. The incoming action is passed on so the service can tell an alarm wake-up from other
 * broadcasts.
 */
package com.tencent.elife.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

/**
 * @Description
 * 广播接口，用来接收alarm消息和外部广播通知
 * */

public abstract class PollingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Class<?> cls = PollingService.getServiceClass(context);
        boolean running = PollingService.isServiceRunning(context);

        // 网络正常 且 service不存在， 则启动service
        if (cls != null && isNetworkOk(context) && running == false) {
            Intent service = new Intent(context, cls);
            // 由alarm发出的
            String action = intent.getAction();
            // A null or empty action is not copied; the started service still runs its check from
            // onCreate.
            if (!TextUtils.isEmpty(action)) {
                service.setAction(action);
            }
            context.startService(service);
        }
    }

    //网络是否可以连接
    private boolean isNetworkOk(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            // A missing connectivity service or any exception also counts as no network.
            if (info != null && info.isAvailable() && info.isConnected()) {
                return true;
            }
        } catch (Exception e) {}
        return false;
    }

}
