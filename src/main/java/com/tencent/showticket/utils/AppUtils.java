/*
 * Adds app-level helpers on top of the shared elife AppUtils: bitmap scaling, a UUID persisted in
 * ShowTicketPreference, a character swap applied to lskey and g_tk cookie values, a device report
 * posted over HTTP, and a foreground check. Most methods catch every exception and fall back to a
 * neutral result instead of throwing: null, the input string, or false. encodeTokenParams relies
 * on swapFirstAndLast for each token value. The short reportDeviceInfo overload only supplies a
 * configured URL to the full one.
 */
package com.tencent.showticket.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.elife.net.HttpParam;
import com.tencent.elife.net.NetUtils;
import com.tencent.elife.notify.DeviceIdHelper;
import com.tencent.showticket.ShowTicketPreference;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

public class AppUtils extends com.tencent.elife.utils.AppUtils {

    /**
     * Scales each axis independently to the exact target size, so aspect ratio is not kept: a
     * 200x100 source asked for 100x100 gets factors 0.5 and 1.0. Any failure, such as a null
     * source, returns null.
     */
    public static Bitmap scaleBitmap(Bitmap resourceBmp, double width, double height) {
        Bitmap scaleBmp = null;
        try {
            float oriWidth = resourceBmp.getWidth();
            float oriHeight = resourceBmp.getHeight();

            Matrix matrix = new Matrix();
            matrix.postScale((float) width / oriWidth, (float) height / oriHeight);

            scaleBmp = Bitmap.createBitmap(resourceBmp, 0, 0, (int) oriWidth, (int) oriHeight, matrix, true);
        } catch (Exception e) {
        }
        return scaleBmp;
    }

    /**
     * The first call stores a random UUID in ShowTicketPreference, and later calls return that
     * stored value. An empty stored value counts as absent and is replaced.
     */
    public static String getOrCreateUuid() {
        String uuid = ShowTicketPreference.getInstance().getUuid();

        if (TextUtils.isEmpty(uuid)) {
            UUID uid = UUID.randomUUID();
            uuid = uid.toString();
            ShowTicketPreference.getInstance().setUuid(uuid);
        }

        return uuid;
    }

    public static String readDeviceId(Context context) {
        return DeviceIdHelper.getDeviceId(context);
    }

    /**
     * 长度为2或3时交换首尾字符，否则交换第一对不相同的对称位置字符
     * 
     * @param pwd
     */
    public static String swapFirstAndLast(String pwd) {
        // Length 0 or 1 comes back unchanged, "ab" becomes "ba", and "abc" becomes "cba".
        try {
            if (TextUtils.isEmpty(pwd) || pwd.length() == 1) {
                return pwd;
            }
            StringBuffer buf = new StringBuffer();
            if (pwd.length() == 2 || pwd.length() == 3) {
                buf.append(pwd.substring(pwd.length() - 1, pwd.length()));
                buf.append(pwd.substring(1, pwd.length() - 1));
                buf.append(pwd.substring(0, 1));
                return buf.toString();
            }
            // The scan starts at index 1, so for lengths of 4 or more the two end characters never
            // move. "abca" swaps indices 1 and 2 to give "acba". "abba" has no unequal pair, so
            // buf stays empty and the string is returned as is. The first unequal pair always lies
            // before the middle, so the middle substring bounds stay in order.
            for (int i = 1; i < pwd.length() - 1; i++) {
                if (!pwd.substring(i, i + 1).equals(
                        pwd.substring(pwd.length() - 1 - i, pwd.length() - i))) {
                    buf.append(pwd.substring(0, i));
                    buf.append(pwd.substring(pwd.length() - 1 - i, pwd.length() - i));
                    buf.append(pwd.substring(i + 1, pwd.length() - 1 - i));
                    buf.append(pwd.substring(i, i + 1));
                    buf.append(pwd.substring(pwd.length() - i, pwd.length()));
                    break;
                }
            }
            if (!TextUtils.isEmpty(buf.toString()))
                pwd = buf.toString();
        } catch (Exception e) {
        }
        return pwd;
    }

    /**
     * 上报设备信息
     */
    public static boolean reportDeviceInfo(Context context, String appid, String uin,
            double latitude, double longitude, String city, String province, int net_type,
            String ref, String mac, String iExt1, String ext) {
        // Reorders the coordinates to match the longitude-first parameter order of the full
        // overload. The URL comes from UrlConfigUtils under the test_report key, with a built-in
        // default.
        return reportDeviceInfo(context, appid, uin, longitude, latitude, city, province,
                net_type, ref, mac, iExt1, ext, UrlConfigUtils.getFixedUrl("test_report", "http://report.example/cgi-bin/app/devup.fcg"));
    }

    /**
     * 上报设备信息到指定地址
     */
    public static boolean reportDeviceInfo(Context context, String appid, String uin,
            double longitude, double latitude, String city, String province, int net_type,
            String ref, String mac, String iExt1, String ext, String url) {
        boolean report = false;

        String devid = DeviceIdHelper.getDeviceId(context);
        // No request is sent without both an app id and a device id.
        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(devid)) {
            return report;
        }

        if (TextUtils.isEmpty(uin)) {
            uin = "0";
        }
        HttpParam param = new HttpParam();
        param.append("sDevID", devid);
        param.append("iPlatType", "200");
        param.append("iAppID", appid);
        param.append("iUin", uin);
        param.append("sToken", "");
        // Locale.US keeps a dot as the decimal separator, so 116.4 is sent as "116.400000".
        param.append("iLon", String.format(Locale.US, "%.6f", longitude));
        param.append("iLat", String.format(Locale.US, "%.6f", latitude));
        param.append("sCity", city);
        param.append("sProvince", province);
        param.append("sOSVer", Build.VERSION.RELEASE);
        param.append("sDevDesc", Build.MODEL);
        param.append("sAppVer", AppUtils.getVersionName(context));
        param.append("iNetType", String.valueOf(net_type));
        param.append("iDownSrc", ref);
        param.append("sMac", mac);
        if (!TextUtils.isEmpty(iExt1))
            param.append("iExt1", iExt1);
        if (!TextUtils.isEmpty(ext))
            param.append("sExt", ext);

        String jsontext = param.toString();
        try {
            String json = NetUtils.fetchTextFromPost(url, jsontext);
            JSONObject obj = new JSONObject(json);
            // Success requires a JSON reply whose ret is 0. Network errors, unparsable replies or
            // a missing ret all yield false.
            int ret = obj.getInt("ret");
            if (ret == 0)
                report = true;
        } catch (Exception e) {
            report = false;
        }
        return report;
    }

    /**
     * g_tk和lskey加密
     */
    public static String encodeTokenParams(String cookies) {
        String cookie = "";
        if (TextUtils.isEmpty(cookies)) {
            return cookie;
        }
        cookie = cookies;
        try {
            StringBuffer param = null;
            // Only pairs whose key contains lskey or g_tk are passed through swapFirstAndLast, so
            // "g_tk=1234&uin=5" becomes "g_tk=1324&uin=5". A pair without exactly one '=' is
            // copied unchanged.
            String[] params = cookies.split("&");
            for (int i = 0; i < params.length; i++) {
                param = new StringBuffer();
                String[] names = params[i].split("=");
                if (names.length == 2 && names[0].contains("lskey")) {
                    params[i] = param.append(names[0]).append("=")
                            .append(swapFirstAndLast(names[1])).toString();
                } else if (names.length == 2 && names[0].contains("g_tk")) {
                    params[i] = param.append(names[0]).append("=")
                            .append(swapFirstAndLast(names[1])).toString();
                }
            }
            // Rejoins the pieces in their original order. On any exception the input string set
            // above is returned as given.
            StringBuffer buf = new StringBuffer();
            for (int i = 0; i < params.length; i++) {
                buf.append(params[i]);
                if (i != params.length - 1) {
                    buf.append("&");
                }
            }
            cookie = buf.toString();
        } catch (Exception e) {
        }
        return cookie;
    }

    public static boolean isAppForeground(Context context) {
        boolean res = false;
        try {
            ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // Compares the package of the top activity in the most recent task with this app's
            // package. Any exception from the system service yields false.
            List taskInfo = am.getRunningTasks(1);
            if (taskInfo.size() > 0) {
                ComponentName componentInfo = ((ActivityManager.RunningTaskInfo) taskInfo.get(0)).topActivity;
                String packname = componentInfo.getPackageName();
                res = context.getPackageName().equals(packname);
            }
        } catch (Exception e) {
        }
        return res;
    }
}
