/*
 * Runs DataRequest/DataResponse pairs, wrapped as Command objects, one at a time on a single
 * background HandlerThread in submission order, and posts results or errors to a main-thread
 * Handler. mRequestTask tracks submitted commands so reset can remove those not yet started and
 * optionally cancel them; onFinish and onError drop entries as they complete. init must run before
 * addTask; otherwise postCommand returns false and the task is dropped. release sets isReleased,
 * so nothing more is delivered to the UI; calling init again afterwards builds a new worker
 * thread.
 */
package com.tencent.elife.asyn;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.tencent.elife.app.ELifeCrashHandler;
import com.tencent.elife.utils.L;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONException;

/**
 * 异步请求管理类，通过CancelableTask及子类实现请求的提交及取消.</br></br>
 * 
 * 在不想异步内存消耗量过大，可以提交reset()以让该管理器上的任务都取消。
 */
public abstract class BaseManager {
	public static class ErrorCode {
		public static final int CODE_SUCCESS = 1000; // 没有错误
		public static final int CODE_UNKNONW_HOST = 1001; // 未知的网络地址
		public static final int CODE_WRONG_DATA_FORMAT = 1002; // 返回的数据格式有错误
		public static final int CODE_REQUEST_TIME_OUT = 1003; // 请求超时
		public static final int CODE_CONNECT_ERROR = 1004; // 网络异常，原因未知
		public static final int CODE_GENNERAL_IO_ERROR = 1005; // 其他IO的异常
		public static final int CODE_NOT_FOUND_ERROR = 1006; // 404 网页不存
		public static final int CODE_JSON_PARSER_ERROR = 1007; // json数据解析错误
		public static final int CODE_UNCAUGHT_ERROR = 1008; // 未知错误
		public static final int CODE_404_ERROR = 1009; // 404错误
	}

	private final String TAG = "elife.asyn.manager";
	private Handler mWorkerHandler = null;
	private Handler mUIHandler = null;
	private WorkerThread mWorkerThread = null;
	/**
	 * reset(true) casts every entry to CancelableTask, so only such tasks (for example Command)
	 * should be passed to retry.
	 */
	private List<Runnable> mRequestTask = new ArrayList<Runnable>();
	
	/**
	 * 是否已经退出， 如果不置退出状态，会有多线程引起的问题（NullPointException，UI List ArrayOutOfBounds等）
	 */
	private volatile boolean isReleased = false;

	/**
	 * 工作线程，按提交顺序逐个执行任务
	 */
	private static class WorkerThread extends HandlerThread {
		private final Handler mHandler;

		/**
		 * start() must come before getLooper(), because a HandlerThread returns no looper until it
		 * is running.
		 */
		WorkerThread() {
			super("elife.asyn.worker");
			start();
			mHandler = new Handler(getLooper());
		}

		Handler getHandler() {
			return mHandler;
		}
	}

	/**
	 * 初始化工作线程及UI线程Handler
	 */
	public synchronized void init(Context appCtx) {
		// A second call is a no-op while the worker exists; after release the worker handler is
		// null, so a fresh thread and list are created.
		if (mWorkerHandler == null) {
			mWorkerThread = new WorkerThread();
			mWorkerHandler = mWorkerThread.getHandler();
			mRequestTask = new ArrayList<Runnable>();
			// Uses the application context's main looper, so responses run on the UI thread
			// whichever context is passed.
			mUIHandler = new Handler(appCtx.getApplicationContext()
					.getMainLooper());
			isReleased = false;
		}
	}

	/**
	 * 彻底析构， 一般在activity,service的onDestroy()方法中调用
	 * 
	 */
	public synchronized void release() {
		// Set first, so a command finishing during teardown sees it and posts nothing to the UI.
		isReleased = true;
		reset(true);
		if (mWorkerThread != null) {
			// quit discards any messages still queued on the worker looper.
			mWorkerThread.quit();
			mWorkerThread = null;
		}
		mWorkerHandler = null;
		// Until init is called again, postCommand returns false.
		mRequestTask = null;
	}

	/**
	 * 仅重置
	 */
	public synchronized void reset() {
		reset(false);
	}

	/**
	 * 重置
	 * 
	 * @param cancelTask
	 *            是否同时让所有循环判断的任务停止
	 */
	public synchronized void reset(boolean cancelTask) {
		// Nothing to do before init or after release.
		if (mWorkerHandler == null || mRequestTask == null) {
			return;
		}
		int size = mRequestTask.size();
		for (int i = 0; i < size; i++) {
			if (cancelTask) {
				CancelableTask r = (CancelableTask) mRequestTask.get(i);
				r.cancel();
			}
			// removeCallbacks only drops runs that have not started; a task already running
			// continues, and only a cancel stops it from reporting back.
			mWorkerHandler.removeCallbacks(mRequestTask.get(i));
		}
		mRequestTask.clear();
	}

	/**
	 * 响应完成
	 */
     public synchronized void onFinish(Command<?> cmd){
          DataResponse<?> response = cmd.getResponse();
          if (!isReleased && response != null && mUIHandler != null) {
                   // DataResponse.run calls onResponse on the main thread with the result stored
                   // by Command.
                   mUIHandler.post(response);
          }
          if (mRequestTask != null && cmd != null) {
                 // Drops the completed command so a later reset does not touch it.
                 mRequestTask.remove(cmd);
          }
     }

	/**
	 * 响应错误
	 */
	public synchronized void onError(final Exception exception, final Command<?> cmd) {
		final DataResponse<?> response = cmd.getResponse();
        if(exception != null){
            String crashInfo = ELifeCrashHandler.getCrashInfo(exception);
            if(!TextUtils.isEmpty(crashInfo)){
                L.E(TAG, crashInfo);
            }
		}
		if (!isReleased && response != null && mUIHandler != null) {
			try {
				// Rethrows to dispatch on type. For example, SocketTimeoutException gives 1003,
				// UnknownHostException gives 1001, and NumberFormatException (an
				// IllegalArgumentException) gives 1002.
				throw exception;
			} catch (JSONException e) {
				response.errCode = ErrorCode.CODE_JSON_PARSER_ERROR;
			} catch (IOException e) {
				if (e instanceof ConnectTimeoutException
						|| e instanceof SocketTimeoutException) {
					response.errCode = ErrorCode.CODE_REQUEST_TIME_OUT;
				} else if (e instanceof UnknownHostException
						|| e instanceof HttpHostConnectException
						|| e instanceof SocketException) {
					response.errCode = ErrorCode.CODE_UNKNONW_HOST;
				} else {
					response.errCode = ErrorCode.CODE_GENNERAL_IO_ERROR;
				}
			} catch (IllegalArgumentException e) {
				response.errCode = ErrorCode.CODE_WRONG_DATA_FORMAT;
			} catch (Exception e) {
				response.errCode = ErrorCode.CODE_UNCAUGHT_ERROR;
			}
			if (!isReleased) {
				mUIHandler.post(new Runnable() {
	
					@Override
					public void run() {
						// Runs on the main thread; the exception is passed as its toString text,
						// together with the command so the receiver can hand it to retry.
						response.onError(response.errCode,
								exception.toString(), cmd, BaseManager.this);
					}
				});
			}
			if (mRequestTask != null && cmd != null) {
				mRequestTask.remove(cmd);
			}
		}
	}

	/**
	 * 提交重试
	 * 
	 * @param cmd
	 * @return 是否提交成功
	 */
	public boolean retry(Runnable cmd) {
		// Reposts the same Runnable to the back of the worker queue; returns false before init or
		// after release.
		return postCommand(cmd);
	}

	/**
	 * 构建对象并提交网络请求
	 * 
	 * @param request
	 * @param response
	 */
	protected <T> void addTask(DataRequest<T> request, DataResponse<T> response) {
		// The command keeps a reference to this manager so it can call onFinish or onError from
		// the worker thread.
		Command<T> cmd = new Command<T>(request, response, this);
		postCommand(cmd);
	}

	private synchronized boolean postCommand(Runnable r) {
		if (mWorkerHandler == null || mRequestTask == null) {
			return false;
		}
		// Recorded before posting, so a reset that follows can find the task.
		mRequestTask.add(r);
		return mWorkerHandler.post(r);
	}
}
