/*
 * Checks a server for a newer app version, then downloads and installs it. checkUpdate can show a
 * spinner and starts CheckUpdateThread, whose doCheckUpdate reads the installed version name,
 * POSTs it to the update endpoint, stores the parsed reply in latestVersion and posts a follow-up
 * runnable to the main-thread handler; the spinner is then dismissed. UpdateTask downloads an APK
 * on a worker thread and shows its progress in a notification. It installs the file only when the
 * package name and signing certificates match the running app, and otherwise shows the failure
 * dialog. progressDialog, alertDialog and latestVersion are static state shared by these steps.
 */
package com.tencent.showticket.utils;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.tencent.elife.net.NetUtils;
import com.tencent.elife.utils.AppUtils;
import com.tencent.elife.utils.L;
import com.tencent.showticket.R;
import com.tencent.showticket.activity.UpdateConfirmActivity;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.HashSet;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

/**
 * 版本更新
 */
public class UpdateUtils {


    /**
     * Created only by non-silent checks; DismissDialogTask closes it on the main thread when the
     * check ends.
     */
    static ProgressDialog progressDialog;//检查更新的进度条
    /**
     * Holds whichever dialog showUpdateDialog built last; each new dialog replaces the reference.
     */
    private static AlertDialog alertDialog;

    /**
     * 保存服务器最新版本信息
     */
    static AppVersion latestVersion = null;


    /**
     * 从服务器端获取最新的app版本信息
     * @param clientAppVer 查询参数
     * @return App版本信息
     */
    public static AppVersion fetchServerVersion(AppVersion clientAppVer) {
        String query = buildVersionQuery(clientAppVer);
        // Any failure in the request leaves rs empty; new AppVersion("") then fails to parse and
        // yields all-empty fields, so callers get an empty version rather than an exception.
        String rs = "";
        HttpURLConnection con = null;
        DataOutputStream dos = null;
        try {
            // A test_update entry in the config file can redirect this endpoint; otherwise the
            // built-in URL is used unchanged.
            con = NetUtils.getHttpConnection(UrlConfigUtils.getFixedUrl("test_update", "http://appupdate.example/public/upapp.php"));
            con.setDoInput(true);
            con.setDoOutput(true);
            con.setUseCaches(false);
            con.setRequestMethod("POST");
            con.setRequestProperty("Charset", "UTF-8");
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            con.connect();

            dos = new DataOutputStream(con.getOutputStream());
            // The form body is the query encoded with the platform default charset, written after
            // connect() and flushed before the response is read.
            dos.write(query.getBytes());
            dos.flush();

            // The status code is only logged. For error statuses getInputStream throws, which
            // lands in the catch and leaves rs empty.
            int retCode = con.getResponseCode();
            L.D("UpdateUtils", "retCode:" + retCode);
            rs = readStream(con.getInputStream());
            L.D("UpdateUtils", "getServerAppVer, get:" + rs);
        } catch(Exception e) {
            e.printStackTrace();
            L.E("UpdateUtils", "getServerAppVer:" + e.toString());
        } finally {
            // Cleanup runs on success and failure alike; an error while closing is ignored so that
            // disconnect still runs.
            if (dos != null) {
                try {
                    dos.close();
                } catch (IOException e) {
                }
            }
            if (con != null) {
                con.disconnect();
            }
        }
        return new AppVersion(rs);
    }


    public static String getApkPath(Context ctx) {
        String apkPath;
        // Both branches end with a separator, so appending the fixed name gives either a file at
        // the external storage root or one inside the app's files directory.
        // UpdateTask.isInAppFilesDir relies on the second form containing getFilesDir().
        if (AppUtils.isSDCardAviliable()) {
            apkPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
        } else {
            apkPath = ctx.getFilesDir() + File.separator;
        }
        apkPath += "QQShowTicket_download.apk";
        return apkPath;
    }

    /**
     * 读取 in 中包含的所有字符串
     */
    public static String readStream(InputStream in) {
        String rs = null;
        BufferedReader reader = null;
        try {
            // Lines are appended without their terminators, so a multi-line reply comes back
            // joined into one string; a JSON body still parses that way. Any read error discards
            // what was read and returns an empty string.
            reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));

            StringBuffer sb = new StringBuffer(1024);
            String inputLine = null;
            while ((inputLine = reader.readLine()) != null) {
                sb.append(inputLine);
            }

            rs = sb.toString();
        } catch(Exception e1) {
            rs = "";
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch(IOException e2) {
                }
            }
        }
        return rs;
    }

    /**
     * 安装apk
     * @param toAppContext 安装apk的应用上下文
     * @param apkFile apk文件
     */
    public static void installApk(Context toAppContext, File apkFile) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri data = Uri.fromFile(apkFile);
        // The file URI is passed to the system viewer with the APK MIME type, so the platform's
        // package installer handles it.
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        toAppContext.startActivity(intent);
    }

    /**
     * 判断下载的apk是否与当前应用包名相同且签名一致
     */
    private static boolean matchesInstalledPackage(Context ctx, File apkFile) {
        try {
            PackageManager pm = ctx.getPackageManager();
            // Reads the downloaded archive's package name and signatures without installing it;
            // null means the file could not be parsed as a package.
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(),
                    PackageManager.GET_SIGNATURES);
            if (archive == null || !ctx.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(ctx.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            Signature[] apkSigs = archive.signatures;
            Signature[] appSigs = installed.signatures;
            if (apkSigs == null || appSigs == null || apkSigs.length == 0 || appSigs.length == 0) {
                return false;
            }
            // Comparing sets ignores order and duplicates. An archive signed by A matches an app
            // signed by A, but A and B against A alone do not match. Empty or missing arrays are
            // rejected above, so two empty sets never count as a match.
            return new HashSet<Signature>(Arrays.asList(apkSigs))
                    .equals(new HashSet<Signature>(Arrays.asList(appSigs)));
        } catch (Exception e) {
            // Any exception, such as a missing package entry, counts as a mismatch, so nothing is
            // installed.
            L.E("UpdateUtils", "matchesInstalledPackage:" + e.toString());
            return false;
        }
    }

    /**
     * 检查版本更新
     * @param silence true:静默升级 false:非静默升级
     */
    public static void checkUpdate(Context ctx, boolean silence) {
        // Handler bound to the main looper, so the worker thread can hand dialog work back to the
        // UI thread.
        final Handler handler = new Handler(ctx.getMainLooper());
        if (silence == false) {
            progressDialog = new ProgressDialog(ctx);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(ctx.getString(R.string.app_version_checking));
            progressDialog.show();
        }
        // The network work runs on a new thread, so this method returns at once; a silent check
        // shows no UI unless the server offers an update.
        new CheckUpdateThread(handler, ctx, silence).start();
    }

    /**
     * 获取本地版本信息
     * @param ctx 调用者上下文
     * @return AppVersion版本信息
     */
    public static AppVersion getLocalVersion(Context ctx) {
        // Starts with empty fields; if the package lookup fails, verName stays "" and the server
        // query carries an empty verName.
        AppVersion installedVersion = new AppVersion();

        // build file version
        PackageManager pkMgr = ctx.getPackageManager();
        try {
            PackageInfo pkInfo = pkMgr.getPackageInfo(ctx.getPackageName(), 0);
            installedVersion.setVerName(pkInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
        }
        L.D("getLocalAppVer:" + installedVersion);
        return installedVersion;
    }

    public static String buildVersionQuery(AppVersion appVer) {
        StringBuffer buf = new StringBuffer();
        // Produces a form body such as appType=51&verName=2.1.0; the version name is appended
        // exactly as stored.
        buf.append("appType=" + 51);
        buf.append("&");
        buf.append("verName=" + appVer.getVerName());
        return buf.toString();
    }

    /**
     * 弹出更新提示框，可以强制更新，可以自动更新。
     * @param ctx： 更新信息中用户下载更新的入口
     * @param flag 标识需要执行的功能
     * @param args 传递给Dialog的参数
     */
    static void showUpdateDialog(final Context ctx, int flag, Object... args) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
            // flag chooses the dialog and how args[0] is read: 0 expects the server AppVersion, 1
            // expects a Boolean silence flag and 2 takes no argument. A wrong type or missing
            // argument throws, and the catch below only logs it.
            switch (flag) {
                case 0:
                    final AppVersion sav = (AppVersion) args[0];
                    String apkPath = getApkPath(ctx);
                    L.D("UpdateUtils", "apkPath:" + apkPath);
                    String msg = ctx.getString(R.string.update_dialog_msg,
                            sav.getVerName(),
                            sav.getIntro());

                    builder.setTitle(R.string.update_dialog_title);
                    builder.setMessage(msg);
                    // The confirm, ignore and cancel handlers each receive the same server
                    // version, and the confirm handler also gets the download path computed above.
                    builder.setPositiveButton(R.string.btn_force_update, new UpdateConfirmListener(ctx, sav, apkPath));

                    builder.setNegativeButton(R.string.btn_forget_update, new IgnoreUpdateListener(sav));
                    builder.setOnCancelListener(new UpdateDialogCancelListener(sav));
                    alertDialog = builder.create();
                    alertDialog.show();
                    break;
                case 1:
                    boolean silence = (Boolean)args[0];
                    // For the no-update case a silent check shows nothing, so background checks
                    // stay quiet.
                    if (silence == false) {
                        builder.setTitle(R.string.update_dialog_title);
                        builder.setMessage(ctx.getString(R.string.update_dialog_toast_queston));
                        builder.setNegativeButton(R.string.confirm, null);
                        alertDialog = builder.create();
                        alertDialog.show();
                    }
                    break;
                case 2:
                    builder.setTitle(R.string.update_dialog_title);
                    builder.setMessage(ctx.getString(R.string.update_dialog_download_fail));
                    // Dialog 2 reports a failed download or a file that failed the package check
                    // in onDownloadFinished.
                    builder.setPositiveButton(R.string.confirm, new DownloadFailedConfirmListener());

                    builder.setOnCancelListener(new DownloadFailedCancelListener());

                    alertDialog = builder.create();
                    alertDialog.show();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.E("UpdateUtils", "showUpDateDialog:" + e.toString());
        }
    }

    /**
     * 根据版本信息提示用户下载更新。
     * @param silence true:静默更新 false:非静默更新
     */
    private static void doCheckUpdate(Handler mainHandler, Context ctx, boolean silence) {
        AppVersion clientAppVer = getLocalVersion(ctx);
        // A blocking network call; here it always runs on CheckUpdateThread, never on the main
        // thread.
        AppVersion sav = fetchServerVersion(clientAppVer);
        // Kept in the static field even when the reply is empty, so it always reflects the most
        // recent check.
        latestVersion = sav;

        L.D("UpdateUtils", "SerVersion:" + sav.toString());
        // Only a reply with both a version name and an APK URL leads to the update path. The empty
        // reply from a failed request takes the ShowUpdateRunnable branch, the same as a server
        // that reports no update.
        if ((TextUtils.isEmpty(sav.getVerName()) == true)
                || (TextUtils.isEmpty(sav.getApkUrl()) == true)) {
            // no usable version info from the server
            L.D("UpdateUtils", "This version don't need to upgrade");
            // UI work is posted to the main-thread handler because this method runs on the worker
            // thread.
            mainHandler.post(new ShowUpdateRunnable(ctx, silence));
            return;
        }
        L.D("UpdateUtils", "need to be upgrade!");
        mainHandler.post(new UpdateCheckRunnable(sav, silence, ctx));
    }

    public static class AppVersion implements Serializable {
        private boolean forceUpgrade = false;
        private String verName = "";
        private String intro = "";
        private String apkUrl = "";

        public AppVersion() {
        }

        /**
         * All four keys are required. If any is missing or has the wrong type, the catch resets
         * every field, not only the missing one. Example: a reply with verName 2.0 but no apkURL
         * yields an empty verName too, so doCheckUpdate treats it as no update.
         */
        public AppVersion(String jsonStr) {
            try {
                JSONObject json = new JSONObject(jsonStr);
                this.forceUpgrade = json.getBoolean("forceUpgrade");
                this.verName = json.getString("verName");
                this.intro = json.getString("intro");
                this.apkUrl = json.getString("apkURL");
            } catch (Exception e) {
                this.forceUpgrade = false;
                this.verName = "";
                this.intro = "";
                this.apkUrl = "";
            }
        }

        public void setVerName(String verName) {
            this.verName = verName;
        }

        public boolean isForceUpgrade() {
            return forceUpgrade;
        }

        public String getVerName() {
            return verName;
        }

        public String getIntro() {
            return intro;
        }

        public String getApkUrl() {
            return apkUrl;
        }

        @Override
        public String toString() {
            StringBuffer buf = new StringBuffer();
            buf.append("{");
            buf.append("\"forceUpgrade\":" + this.forceUpgrade);
            buf.append(",");
            buf.append("\"verName\":" + "\"" + this.verName + "\"");
            buf.append(",");
            buf.append("\"intro\":" + "\"" + this.intro + "\"");
            buf.append(",");
            buf.append("\"apkURL\":" + "\"" + this.apkUrl + "\"");
            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * params[0] is the APK URL and params[1] the destination path. The result is that path on
     * success, or "" after an error, and is handed to onDownloadFinished on the main thread.
     */
    public static class UpdateTask extends AsyncTask<String, Integer, String> {
        /**
         * Polled by the download loop between chunks; volatile so a write from another thread is
         * seen by the worker.
         */
        volatile boolean cancelled = false;
        private Context context;
        NotificationManager notificationManager;
        private Notification notification;
        long startTime;
        long endTime;
        private long lastUpdateTime = 0;
        private long totalSize = 0;
        private String title;
        private BroadcastReceiver cancelReceiver = new UpdateCancelReceiver(this);

        public UpdateTask(Context context) {
            this.context = context;
            cancelled = false;
            this.title = context.getString(R.string.notification_title_update);
            IntentFilter filter = new IntentFilter();
            // Registered here and unregistered in onDownloadFinished. The permission argument lets
            // only senders holding that permission deliver the cancel action.
            filter.addAction("com.tencent.qqshowticket.cancel.download.update");
            this.context.registerReceiver(cancelReceiver, filter,
                    "com.tencent.showticket.permission.SEND_BROADCAST", null);
        }

        protected String downloadApk(String... params) {
            int downloadLength = 0;
            String apkURL = params[0];
            String apkPath = params[1];
            File apkFile = null;
            HttpEntity entity = null;
            BufferedInputStream bis = null;
            BufferedOutputStream bos = null;
            try {
                apkFile = new File(apkPath);
                //if exist file,clear old file..
                if (apkFile.exists()) {
                    // Any earlier download at the same path is removed first, so a partial old
                    // file is never reused.
                    apkFile.delete();
                    L.D("UpdateUtils", "del:"
                            + apkFile.getAbsolutePath());
                }
                startTime = System.currentTimeMillis();
                L.D("UpdateUtils", "apkURL:" + apkURL);
                // An initial {0, 1} shows 0% before the content length is known.
                publishProgress(new Integer[] { 0, 1 });
                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpGet httpGet = new HttpGet(apkURL);
                HttpResponse response = httpClient.execute(httpGet);
                entity = response.getEntity();
                InputStream input = entity.getContent();
                bis = new BufferedInputStream(input);
                // When getApkPath chose the files directory, the file is opened through
                // openFileOutput under the same fixed name, so it ends up at the same apkPath;
                // otherwise a plain FileOutputStream is used.
                if (isInAppFilesDir(apkPath)) {
                    bos = new BufferedOutputStream(context.openFileOutput(
                            "QQShowTicket_download.apk",
                            Context.MODE_WORLD_READABLE));
                } else {
                    bos = new BufferedOutputStream(new FileOutputStream(
                            apkFile));
                }

                // getContentLength returns -1 when the server sends no length; updateProgress then
                // shows 0% for the whole download.
                totalSize = entity.getContentLength();
                publishProgress(new Integer[] { 0, (int) totalSize });
                byte[] buff = new byte[4086];
                // The flag is checked before each read, so a cancel stops the download after the
                // current chunk.
                while (!cancelled) {
                    int readed = bis.read(buff);
                    if (readed == -1) {
                        break;
                    }
                    bos.write(buff, 0, readed);
                    downloadLength += readed;
                    // Progress is published for every chunk; updateProgress does the throttling.
                    publishProgress(new Integer[] { downloadLength, (int) totalSize });
                }
                // The streams are closed here on success and again in finally; per Closeable,
                // closing an already closed stream has no effect.
                bos.flush();
                bos.close();
                bis.close();
                entity.consumeContent();

                // A cancelled download deletes the partial file but still returns apkPath;
                // onDownloadFinished checks cancelled before it installs anything.
                if (cancelled) {
                    if (apkFile.exists()) {
                        apkFile.delete();
                    }
                }
            } catch(Exception e2) {
                e2.printStackTrace();
                L.E("UpdateUtils", "doInBackground:" + e2.toString());
                if (apkFile != null) {
                    if (apkFile.exists()) {
                        apkFile.delete();
                    }
                }
                // The empty result makes onDownloadFinished show the failure dialog unless the
                // task was cancelled.
                return "";
            } finally {
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                    }
                }
                if (bis != null) {
                    try {
                        bis.close();
                    } catch (IOException e) {
                    }
                }
                if (entity != null) {
                    try {
                        entity.consumeContent();
                    } catch (IOException e) {
                    }
                }
            }
            return apkPath;
        }

        protected void updateProgress(Integer... progress) {
            if (!cancelled) {
                int current = progress[0];
                int total = progress[1];
                int pert;
                if (total > 0) {
                    // 100L makes the product a long, so downloads above about 21 MB do not
                    // overflow int. Example: 512 of 2048 bytes gives 51200 / 2048 = 25%.
                    pert = (int) (current * 100L / total);
                } else {
                    pert = 0;
                }
                long currentTime = System.currentTimeMillis();
                // The notification is refreshed at most once per 400 ms, but reaching 100% always
                // refreshes it so the bar ends full.
                if (((currentTime - lastUpdateTime) > 400L)
                        || pert >= 100) {
                    lastUpdateTime = currentTime;
                    notification.contentView.setProgressBar(
                            R.id.notification_progress, 100, pert, false);
                    notification.contentView.setTextViewText(
                            R.id.notification_text, pert + "% ");
                    notificationManager.notify(R.string.notification_title_update,
                            notification);
                    if (pert >= 100) {
                        endTime = System.currentTimeMillis();
                        // Total bytes divided by elapsed milliseconds is roughly kilobytes per
                        // second; e.g. 2,000,000 bytes in 4,000 ms logs 500.
                        String debugSummary = "size:" + total + "  time:"
                                + (endTime - startTime) + "  speed:"
                                + (total / (endTime - startTime)) + "K";
                        L.D(
                                "UpdateUtils",
                                "UpdateTask:" + debugSummary);
                    }
                }
            }
        }

        public boolean isInAppFilesDir(String apkPath) {
            // A substring test against the absolute files-directory path; a null or empty path
            // gives false.
            return !TextUtils.isEmpty(apkPath)
                    && apkPath.contains(context.getFilesDir().getAbsolutePath());
        }

        /**
         * 下载完成回调
         */
        protected void onDownloadFinished(String result) {
            // result is apkPath on success or "" on error; an empty path gives a File that does
            // not exist, so the check below fails.
            File file = new File(result);
            if (!cancelled) {
                // Installs only a non-empty path whose file exists and whose package name and
                // signature set match the installed app. Anything else shows failure dialog 2, and
                // a cancelled task shows nothing.
                if ((TextUtils.isEmpty(result) != true)
                        && (file.exists() == true)
                        && matchesInstalledPackage(context, file)) {
                    installApk(context, file);
                } else {
                    UpdateUtils.showUpdateDialog(context, 2);
                }
            }
            // Cleanup runs on success, failure and cancel alike. Each step ignores its own
            // exception, so a failure in one does not skip the other.
            try {
                notificationManager
                        .cancel(R.string.notification_title_update);
            } catch (Exception e) {
                // ignore
            }
            try {
                context.unregisterReceiver(cancelReceiver);
            } catch (Exception e) {
                //ignore
            }
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs on the worker thread; all the network and file I/O happens here.
            return downloadApk(params);
        }

        @Override
        protected void onCancelled() {
            cancelled = true;
        }

        @Override
        protected void onPostExecute(String result) {
            onDownloadFinished(result);
        }

        @Override
        protected void onPreExecute() {
            L.D("UpdateUtils", "onPreExecute");
            // Runs on the main thread before doInBackground, so the notification exists before the
            // first progress update arrives.
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notification = new Notification(R.drawable.update_notify_icon, title, System.currentTimeMillis());

            notification.contentView = new RemoteViews(context.getPackageName(), R.layout.notification_update);
            notification.contentView.setProgressBar(R.id.notification_progress, 100, 0, false);
            Intent notificationIntent = new Intent(context, UpdateConfirmActivity.class);
            // Tapping the notification opens UpdateConfirmActivity; FLAG_IMMUTABLE is required for
            // PendingIntents on recent Android versions.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
            notification.contentIntent = contentIntent;
            // On Android 8.0 and later a notification must have a channel. The channel is created,
            // which only updates it if it already exists, and the legacy notification is rebuilt
            // with that channel id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(new NotificationChannel("showticket_update", title, NotificationManager.IMPORTANCE_LOW));
                notification = Notification.Builder.recoverBuilder(context, notification).setChannelId("showticket_update").build();
            }
            // The string resource id serves as the notification id, so updateProgress and
            // onDownloadFinished address this same notification.
            notificationManager.notify(R.string.notification_title_update, notification);
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            updateProgress(progress);
        }
    }

    /**
     * Carries the handler, context and silent flag from checkUpdate onto a new worker thread.
     */
    static final class CheckUpdateThread extends Thread {

        final Handler handler;
        final Context context;
        final boolean silent;

        CheckUpdateThread(Handler handler, Context context, boolean silence) {
            super();
            this.handler = handler;
            this.context = context;
            this.silent = silence;
        }

        @Override
        public void run() {
            try {
                // Exceptions from the check are only logged, so the spinner is still dismissed
                // below.
                UpdateUtils.doCheckUpdate(handler, context, silent);
            } catch(Exception e2) {
                L.E("UpdateUtils", "checkUpdate:" + e2.toString());
            }
            // Only non-silent checks created the spinner, so only they post its dismissal.
            if (silent == false) {
                // dismiss the checking progress dialog
                handler.post(new DismissDialogTask(this));
            }
        }
    }

    /**
     * Runs on the main looper through the handler; the isShowing test makes it do nothing if the
     * user already closed the spinner.
     */
    static class DismissDialogTask implements Runnable {

        final CheckUpdateThread checkUpdateThread;

        DismissDialogTask(CheckUpdateThread checkUpdateThread) {
            this.checkUpdateThread = checkUpdateThread;
        }

        @Override
        public void run() {
            if ((UpdateUtils.progressDialog != null) && UpdateUtils.progressDialog.isShowing()) {
                UpdateUtils.progressDialog.dismiss();
            }
        }
    }
}
