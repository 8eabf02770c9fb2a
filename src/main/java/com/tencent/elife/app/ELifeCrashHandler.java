/*
 * Lazily created singleton that handles uncaught exceptions. uncaughtException gathers four pieces
 * of data: the version name from the context stored by init, device info, the stack trace as text,
 * and a timestamp. It passes them to the registered listener and then logs the trace. It does not
 * call any previously installed handler itself.
 */
package com.tencent.elife.app;

import android.content.Context;

import com.tencent.elife.utils.AppUtils;
import com.tencent.elife.utils.L;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ELifeCrashHandler implements Thread.UncaughtExceptionHandler {
	private static final String TAG = "elife.apperr";
	private static ELifeCrashHandler mCrashHandler;
	private SimpleDateFormat mDataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private OnExpcetionListener mOnExceptionListener = null;
	private Context mContext;
	private ELifeCrashHandler(){
	}
	/**
	 * Synchronized so that two threads calling it for the first time still share one instance.
	 */
	public synchronized static ELifeCrashHandler getInstance() {
		if (mCrashHandler != null) {
			return mCrashHandler;
		} else {
			mCrashHandler = new ELifeCrashHandler();
			return mCrashHandler;
		}
	}
	/**
	 * Must be called before a crash, because uncaughtException passes mContext to
	 * AppUtils.getVersionName.
	 */
	public void init(Context ctx) {
		mContext = ctx;
	}
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		String verName = AppUtils.getVersionName(mContext);
		String mobileInfo = AppUtils.getSimpleMobileInfo();
		String crash_info = getCrashInfo(ex);
		String date = mDataFormat.format(new Date());
		// With no listener set, the crash is only logged.
		if (mOnExceptionListener != null) {
			mOnExceptionListener.onException(date, verName, mobileInfo, crash_info, thread, ex);
		}
		L.E(TAG, "info:" + crash_info);
	}
	/**
	 * Returns "" for a null throwable; otherwise returns the full printStackTrace text, including
	 * any "Caused by" chains.
	 */
	public static String getCrashInfo(Throwable ex) {
		String crashInfo = "";
		if (ex != null) {
			Writer info = new StringWriter();
			PrintWriter printWriter = new PrintWriter(info);
			ex.printStackTrace(printWriter);
			// Closing flushes the PrintWriter into the StringWriter before the text is read.
			printWriter.close();
			crashInfo = info.toString();
		}
		return crashInfo;
	}
	public void setOnExceptionListener(OnExpcetionListener l) {
		mOnExceptionListener = l;
	}
	public interface OnExpcetionListener {
		public void onException(String date, String verName, String mobileInfo,
				String crash_info, Thread thread, Throwable ex);
	}
}
