package com.tencent.elife.utils;

import android.text.TextUtils;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Logging helpers in two independent parts. E, D and V write to the platform log only after
 * debug() has been called, and they skip null arguments. F appends timestamped lines to a file
 * once init has opened its writer, whether or not debug is on.
 */
public class L {

    private static String TAG = "elife";
    private static boolean isDebug = false;
    private static SimpleDateFormat mDateFormat = null;

    public static void debug() {
        isDebug = true;
    }

    public static void E(String msg) {
        if (msg != null && isDebug) {
            Log.e(TAG, msg);
        }
    }

    public static void E(String tag, String msg) {
        if (msg != null && tag != null && isDebug) {
            Log.e(tag, msg);
        }
    }

    public static void D(String msg) {
        if (msg != null && isDebug) {
            Log.d(TAG, msg);
        }
    }

    public static void D(String tag, String msg) {
        if (msg != null && tag != null && isDebug) {
            Log.d(tag, msg);
        }
    }

    public static void V(String msg) {
        if (msg != null && isDebug) {
            Log.v(TAG, msg);
        }
    }

    public static void V(String tag, String msg) {
        if (msg != null && tag != null && isDebug) {
            Log.v(tag, msg);
        }
    }

    public static String mLogFilePath = "/sdcard/elife_log.txt";
    public static boolean mAppend = true;

    /**
     * Opens a writer only if none is open, so a second init with another path changes mLogFilePath
     * but keeps the old file until release is called.
     */
    public static synchronized void init(String filePath, boolean append) {
        if (!TextUtils.isEmpty(filePath)) {
            mLogFilePath = filePath;
        }

        mAppend = append;
        mDateFormat = new SimpleDateFormat("[MM-dd HH:mm:ss] ");

        if (mLogWritter == null) {
            try {
                mLogWritter = new OutputStreamWriter(new FileOutputStream(mLogFilePath, mAppend));
            } catch (Exception e) {
                if (isDebug) {
                    Log.e(TAG, e.toString());
                }
                // On failure the writer stays null, and F then writes nothing.
                mLogWritter = null;
            }
        }
    }

    public static synchronized void release() {
        if (mLogWritter != null) {
            try {
                mLogWritter.close();
            } catch (Exception e) {
                if (isDebug) {
                    Log.e(TAG, e.toString());
                }
            }
            mLogWritter = null;
        }
    }

    private static OutputStreamWriter mLogWritter = null;

    /**
     * Does nothing before init or after release. It flushes every line so the file is current even
     * if the process dies.
     */
    public static synchronized void F(String info) {
        if (mLogWritter == null || mDateFormat == null || info == null) {
            return;
        }

        try {
            String time = mDateFormat.format(new Date(System.currentTimeMillis()));
            mLogWritter.write(time + info + "\n");
            mLogWritter.flush();
        } catch (Exception e) {
            if (isDebug) {
                Log.e(TAG, e.toString());
            }
        }
    }
}
