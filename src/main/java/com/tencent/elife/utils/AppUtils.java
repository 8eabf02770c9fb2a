/*
 * Static helpers with no shared state, grouped by use: an MD5 hex digest built on ByteCoder,
 * storage space checks, version and device details, and rounded-corner bitmaps. Each helper that
 * can fail logs through L.E under one tag and returns "", null or 0 instead of throwing.
 */
package com.tencent.elife.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;

import java.security.MessageDigest;

/**
 * 应用、设备、存储和图片的常用工具方法
 */
public class AppUtils
{
    private static final String TAG = "elife.AppUtils";

    /**
     * 字符串(UTF-8)的MD5，32位小写十六进制；出错时返回 ""
     */
    public static String toMD5(String str)
    {
        // A null str throws inside the try, so it also yields "" instead of an exception.
        try
        {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            return ByteCoder.bytesToHexString(md5.digest(str.getBytes("UTF-8")));
        }
        catch (Exception e)
        {
            L.E(TAG, "toMD5:" + e.toString());
            return "";
        }
    }

    /**
     * SD卡是否已挂载可读写
     */
    public static boolean isSDCardAviliable()
    {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * SD卡剩余可用空间，单位MB；没有SD卡时为0
     */
    public static long getSDCardFreeSpace()
    {
        if (!isSDCardAviliable())
        {
            return 0;
        }
        // Integer division rounds down, so 1.5 MB free reports 1.
        return Environment.getExternalStorageDirectory().getUsableSpace() / (1024 * 1024);
    }

    /**
     * 手机内部存储剩余可用空间，单位MB
     */
    public static long getInternalFreeSpace()
    {
        // Bytes are divided by 1048576 and truncated the same way as the SD card figure.
        return Environment.getDataDirectory().getUsableSpace() / (1024 * 1024);
    }

    /**
     * 版本名，例如 "2.1.0"；取不到时返回 ""
     */
    public static String getVersionName(Context context)
    {
        try
        {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        }
        catch (Exception e)
        {
            L.E(TAG, "getVersionName:" + e.toString());
            return "";
        }
    }

    /**
     * 版本名按点分段，每段占一个字节拼成整数，例如 "2.1.3" 得到 0x020103；非数字的段记为0
     */
    public static int getVersionNameHex(Context context)
    {
        int hex = 0;
        // An empty version name splits to one empty part, which fails to parse and gives 0.
        String[] parts = getVersionName(context).split("\\.");
        // At most four parts are used, each taking one byte of the int.
        for (int i = 0; i < parts.length && i < 4; i++)
        {
            int part = 0;
            try
            {
                part = Integer.parseInt(parts[i].trim());
            }
            catch (NumberFormatException e)
            {
            }
            // Each earlier part moves up one byte. "2.1.x" gives 0x020100, because the non-numeric
            // x counts as 0. A part above 255 keeps only its low byte, so 300 becomes 0x2c.
            hex = (hex << 8) | (part & 0xff);
        }
        return hex;
    }

    public static int getAndroidSDKVersion()
    {
        return Build.VERSION.SDK_INT;
    }

    /**
     * WiFi网卡的MAC地址；取不到时返回 null
     */
    public static String getLocalMacAddress(Context context)
    {
        try
        {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wifi.getConnectionInfo().getMacAddress();
        }
        catch (Exception e)
        {
            L.E(TAG, "getLocalMacAddress:" + e.toString());
            return null;
        }
    }

    /**
     * 机型和系统版本，例如 "Nexus 5|4.4.2|19"
     */
    public static String getSimpleMobileInfo()
    {
        return Build.MODEL + "|" + Build.VERSION.RELEASE + "|" + Build.VERSION.SDK_INT;
    }

    /**
     * 生成圆角图片，pixels 为圆角半径；出错时返回 null
     */
    public static Bitmap toRoundCorner(Bitmap bitmap, int pixels)
    {
        try
        {
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            paint.setAntiAlias(true);
            // The canvas is cleared to fully transparent, so everything outside the rounded
            // rectangle stays transparent.
            canvas.drawARGB(0, 0, 0, 0);
            // The rounded rectangle must be drawn before the transfer mode is set, because it is
            // the mask that SRC_IN clips against.
            canvas.drawRoundRect(new RectF(rect), pixels, pixels, paint);
            // With SRC_IN, source pixels are kept only where the destination is already opaque, so
            // the bitmap shows only inside the rounded rectangle.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, rect, rect, paint);
            return output;
        }
        catch (Exception e)
        {
            L.E(TAG, "toRoundCorner:" + e.toString());
            return null;
        }
    }
}
