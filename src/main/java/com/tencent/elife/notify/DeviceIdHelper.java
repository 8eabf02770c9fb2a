/*
 * Returns one device identifier, trying each source in turn: the telephony IMEI, then ANDROID_ID,
 * then a random value saved in the notify_cfg preferences. Once saved, the random value is read
 * back on later calls instead of being made again.
 */
package com.tencent.elife.notify;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备标识：优先取IMEI，其次 ANDROID_ID；都取不到时生成一个随机标识并保存，以后一直返回它
 */
public class DeviceIdHelper
{
    private static final String PREF_NAME = "notify_cfg";
    private static final String KEY_DEVICE_ID = "device_id";

    /**
     * synchronized keeps two first-time callers from each creating and saving a different random
     * ID.
     */
    public static synchronized String getDeviceId(Context context)
    {
        String deviceId = null;
        try
        {
            // A missing permission or an absent telephony service throws here or at getDeviceId;
            // the catch leaves deviceId null so the next source is tried.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = tm.getDeviceId();
        }
        catch (Exception e)
        {
            // 没有权限或没有电话模块
        }
        if (TextUtils.isEmpty(deviceId))
        {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (TextUtils.isEmpty(deviceId))
        {
            SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            deviceId = pref.getString(KEY_DEVICE_ID, "");
            if (TextUtils.isEmpty(deviceId))
            {
                // A random UUID with its dashes removed leaves 32 hex characters.
                deviceId = UUID.randomUUID().toString().replace("-", "");
                // commit() writes synchronously, so the ID is on disk before it is returned.
                pref.edit().putString(KEY_DEVICE_ID, deviceId).commit();
            }
        }
        return deviceId;
    }
}
