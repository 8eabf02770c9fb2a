/*
 * Base class for a background poller that runs doWork on its own thread and reschedules itself
 * with AlarmManager, while subclasses supply the hooks, the alarm action, both intervals and the
 * work itself. On create, or on an alarm carrying the interval action, checkToDoWork compares the
 * time since the last success stored in SharedPreferences with the normal interval, then either
 * runs the work or sets an alarm for the remainder. After each run the next alarm is set from the
 * result, and destroying the service cancels it. The target class name comes from manifest
 * meta-data and is cached in a static field.
 */
package com.tencent.elife.notify;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

public abstract class PollingService extends Service {
    public static final String TAG = "PollingService";
    /**
     * Static and set from the return value of onInit, so it gates logging for every instance and
     * for the static helpers; if onInit throws it keeps its previous value.
     */
    private static boolean mLogFlag = false;

    protected static void L(String msg) {
        if (mLogFlag) {
            Log.d(TAG, msg);
        }
    }

    /**
     * Shared cache for getServiceClass and isServiceRunning; an empty value makes the next call
     * read the meta-data again, and a failed lookup resets it to empty.
     */
    public static String mServiceClassName = "";
    /**
     * When this is null, getAlarmServiceIntent returns null, so no alarm can be set or cancelled.
     */
    private Class<?> mTargetServiceClass;

    // 是否正在工作
    private volatile boolean isWorking;
    private AlarmManager mAlarmMager;
    private PowerManager mPowerMager;
    private SharedPreferences mPref;

    @Override
    public void onCreate() {
        super.onCreate();
        mAlarmMager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mPowerMager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        mPref = getSharedPreferences("notify_cfg", Context.MODE_PRIVATE);
        isWorking = false;
        try {
            mLogFlag = onInit();
        } catch (Exception e) {
            L("onCreate, call onInit," + e.toString());
        }

        mTargetServiceClass = getServiceClass(this);
        if (mTargetServiceClass == null) {
            L("onCreate, mTargetServiceClass is null, stopself and return");
            cancelRequest();
            stopSelf();
        } else {
            L("\nonCreate, mTargetServiceClass is ok");
            // A fresh start checks right away, whatever action the start intent carried.
            checkToDoWork();
        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        String action = onGetIntervalAction();
        if (null == intent)
            return;

        String getAction = intent.getAction();
        if (getAction == null)
            return;
        L("onStart, action:" + getAction);
        // Only the alarm action triggers a check; other actions reaching an already created
        // service are ignored.
        if (getAction.equals(action)) {
            checkToDoWork();
        }
    }

    // check to do the work, only called after oncreate or onStart
    private void checkToDoWork() {
        long lastTime = getLastSuccTime();
        long currentTime = System.currentTimeMillis();
        // Example: normal interval 60000 ms and last success 20000 ms ago gives disTime 20000, so
        // an alarm is set 40000 ms ahead; with no stored success the stored time is 0, so disTime
        // is the whole current time and work starts at once.
        long disTime = currentTime - lastTime;
        long intervalT = onGetNormSucctInterval();
        if (disTime >= intervalT) {
            L("checkToDoWork, " + disTime + " >= " + intervalT + ", doWorkBackGround");
            doWorkBackGround();
        } else {
            L("checkToDoWork, " + disTime + " < " + intervalT + ", setNextRequest");
            setNextRequest(intervalT-disTime);
        }
    }

    // 在线程中真实做事的函数
    public void doWorkBackGround() {
        L("doWorkBackGround, isWorking:" + isWorking);
        // Skips the call while a previous run has not yet cleared the flag.
        if (isWorking)
            return;
        isWorking = true;

        new Thread(new Runnable() {

            @Override
            public void run() {
                PowerManager.WakeLock powerLocker = null;
                try {
                    // A partial wake lock keeps the CPU on while doWork runs; if it cannot be
                    // obtained the work still runs without it.
                    powerLocker = mPowerMager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
                    powerLocker.acquire();
                } catch (Exception e) {
                    L(e.toString());
                }

                try {
                    boolean ret = doWork();
                    L("doWork: return " + ret);
                    // Success stores the time and schedules the normal interval, failure schedules
                    // the retry interval. If doWork throws, the retry interval is scheduled too.
                    if (ret) {
                        setLastSuccTime(System.currentTimeMillis());
                        setNextRequest(onGetNormSucctInterval());
                    } else {
                        setNextRequest(onGetFailedRetryInterval());
                    }
                } catch (Exception e) {
                    L(e.toString());
                    try {
                        setNextRequest(onGetFailedRetryInterval());
                    } catch (Exception ex) {
                        L(ex.toString());
                    }
                }

                try {
                    // Releases only a lock that was actually acquired and is still held.
                    if (null != powerLocker && powerLocker.isHeld()) {
                        powerLocker.release();
                    }
                } catch (Exception e) {
                    L(e.toString());
                }
                // Cleared only after the next alarm is set, so a check arriving mid-run does not
                // start a second worker.
                isWorking = false;
            }
        }).start();
    }

    /** {@inheritDoc} */
    @Override
    public IBinder onBind(Intent intent) {
        L("onBind");
        return null;
    }

    // 从meta-data获取目标Service类
    public static Class<?> getServiceClass(Context context) {
        Class<?> cls = null;
        try {
            // The meta-data is read only while the cached name is empty; missing meta-data or a
            // missing key throws inside the try and yields null.
            if (TextUtils.isEmpty(mServiceClassName) == true) {
                ApplicationInfo appinfo = context.getPackageManager().getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA);
                mServiceClassName = appinfo.metaData.getString("com.tencent.elife.notify.servicename");
            }

            L("getServiceClass:" + mServiceClassName);
            cls = Class.forName(mServiceClassName);
        } catch (Exception e) {
            mServiceClassName = "";
            L("getServiceClass:" + e.toString());
        }
        return cls;

    }

    //是否存在service服务
    public static boolean isServiceRunning(Context context) {
        long usetime = System.currentTimeMillis();
        try {
            if (TextUtils.isEmpty(mServiceClassName) == true) {
                ApplicationInfo appinfo = context.getPackageManager().getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA);
                mServiceClassName = appinfo.metaData.getString("com.tencent.elife.notify.servicename");
            }
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the first 100 running services are checked, matched by exact class name against
            // the cached meta-data value.
            List<ActivityManager.RunningServiceInfo> list = am.getRunningServices(100);
            if (list == null || list.size() <= 0) {
                usetime = System.currentTimeMillis() - usetime;
                L("isServiceRunning: false, time:" + usetime);
                return false;
            }

            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).service.getClassName().equals(mServiceClassName)) {
                    usetime = System.currentTimeMillis() - usetime;
                    L("isServiceRunning: true, time:" + usetime);
                    return true;
                }
            }
        } catch (Exception e) {
            L(e.toString());
        }
        usetime = System.currentTimeMillis() - usetime;
        L("isServiceRunning: false, time:" + usetime);
        return false;
    }

    // 针对某一个service, 最近成功请求的时间
    protected synchronized long getLastSuccTime() {
        // Defaults to 0 when nothing has been stored yet.
        return mPref.getLong("last_succ", 0);
    }

    // 针对某一个service, 设置最近成功请求的时间
    protected synchronized void setLastSuccTime(long times) {
        L("setLastSuccTime:" + times);
        SharedPreferences.Editor editor = mPref.edit();
        editor.putLong("last_succ", times);
        // commit writes synchronously, so the time is on disk before the next alarm is set.
        editor.commit();
    }

    // 设置下一个timer
    protected void setNextRequest(long interval) {
        L("setNextRequest:" + interval);
        PendingIntent pi = getAlarmServiceIntent(this);
        if (null != pi) {
            // Cancelling first means a new alarm replaces any pending one for the same class and
            // action rather than adding a second.
            mAlarmMager.cancel(pi);
            // The wall-clock alarm wakes the device and starts the service with the interval
            // action, which leads back through onStart to checkToDoWork.
            mAlarmMager.set(AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + interval, pi);
        }
    }

    // 取消timer
    protected void cancelRequest() {
        L("cancelRequest:");
        PendingIntent pi = getAlarmServiceIntent(this);
        if (null != pi) {
            mAlarmMager.cancel(pi);
        }
    }

    // 获取timer到达时候调用启动service的PendingIntent
    protected PendingIntent getAlarmServiceIntent(Context context) {
        if (mTargetServiceClass != null) {
            Intent service = new Intent();
            service.setClass(context, mTargetServiceClass);
            service.setAction(onGetIntervalAction());
            // Request code 0 and the same class and action give a matching PendingIntent on every
            // call, which is what lets cancel find the alarm set earlier.
            return PendingIntent.getService(context, 0, service, PendingIntent.FLAG_IMMUTABLE);
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        L("onDestroy");
        // Cancelling the alarm here ends the polling cycle until something starts the service
        // again, for example the receiver.
        cancelRequest();
        try {
            onExit();
        } catch (Exception e) {
            L(e.toString());
        }

    }

    // 初始化
    protected abstract boolean onInit();

    // 退出
    protected abstract void onExit();

    // 获取定时请求使用的action
    protected abstract String onGetIntervalAction();

    // normal请求成功后到下次请求之间的时间间隔
    protected abstract long onGetNormSucctInterval();

    // 请求失败后到下次请求之间的时间间隔
    protected abstract long onGetFailedRetryInterval();

    // 真实做事的地方
    protected abstract boolean doWork();

}
