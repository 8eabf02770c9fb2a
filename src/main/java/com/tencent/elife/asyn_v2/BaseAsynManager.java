/*
 * Runs TaskWorker subclasses one at a time on a single HandlerThread, in submission order. addTask
 * gives each worker this manager's private TaskStateListener and a TaskResponse. Called on the
 * worker thread, the listener either posts the response to the main thread or maps the exception
 * to an error code and posts onError. mWorkersList tracks pending workers so reset can cancel and
 * detach them. Call init (directly or through the one-argument constructor) before addTask.
 * release nulls the listener and the list, so afterwards postCommand always returns false, even if
 * init is called again.
 */
package com.tencent.elife.asyn_v2;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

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
 * 异步请求管理类，通过TaskWorker及TaskResponse实现异步请求.
 */
public class BaseAsynManager {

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


    /*异步相关*/
    private Handler mWorkerHandler = null;
    private Handler mUIHandler = null;
    private HandlerThread mWorkerThread = null;
    /**
     * reset casts every entry to TaskWorker, so retry should only be given TaskWorker instances.
     */
    private List<Runnable> mWorkersList = new ArrayList<Runnable>();


    /** 构造-请在子类里面调用init方法
     */
    public BaseAsynManager() {
        
    }

    /** 构造
     */
    public BaseAsynManager(Context appContext) {
        // With this constructor no further init call is needed; the no-argument constructor leaves
        // the manager idle until init runs.
        init(appContext);
    }


    /** 初始化任务工作线程
     */
    public synchronized void init(Context appContext) {
        // Setup exceptions are swallowed. A null appContext fails only after mWorkerHandler is
        // set, so tasks still run, but the listener finds mUIHandler null and posts nothing.
        try {
            // Repeated calls are a no-op while the worker handler exists.
            if (mWorkerHandler == null) {
                mWorkerThread = new HandlerThread("WorkerThread");
                mWorkerThread.start();
                mWorkerHandler = new Handler(mWorkerThread.getLooper());
                mUIHandler = new Handler(appContext.getApplicationContext().getMainLooper());
            }
        } catch (Exception e) {
            // 防止因为某个特殊原因导致异常
        }
    }


    /** 彻底析构， 一般在activity,service的onDestroy()方法中调用
     */
    public synchronized void release() {
        // Cancels and detaches every pending worker before the thread is stopped.
        reset(true); 
        if (mWorkerThread != null) {
            mWorkerThread.quit();
            mWorkerThread = null;
        }
        mUIHandler = null;
        mWorkerHandler = null;
        // Once this is null, addTask no longer attaches a listener or response to new workers.
        mTaskStateListener = null;
        mWorkersList = null;
    }


    /**
     * 重置
     * @param cancelTask 是否同时让所有循环判断的任务停止
     */
    public synchronized void reset(boolean cancelTask) {

        if (mWorkerHandler != null && mWorkersList != null) {
            //移除WorkerHandler发出的所有消息和所有Runnable
            mWorkerHandler.removeCallbacksAndMessages(null);

            int length = mWorkersList.size();
            for (int i = 0; i < length; i++) {
                TaskWorker task = (TaskWorker)mWorkersList.get(i);
                if (cancelTask) {
                    task.cancel();
                }
                // Runs even when cancelTask is false: the worker loses its listener and response,
                // so one already running finishes without reporting back.
                task.release();
            }
        }

        if (mWorkersList != null) {
            mWorkersList.clear();
        }
    }


    /* 任务状态回调 */
    public interface TaskStateListener {
        
        /**
         * 响应完成
         */
        public void onFinish(TaskWorker worker);
        
        /**
         * 响应错误
         */
        public void onError(final Exception exception, final TaskWorker worker);
    }

    /*任务状态侦听*/
    private TaskStateListener mTaskStateListener = new TaskStateListener() {
        // Called on the worker thread from TaskWorker.run.
        @Override
        public void onFinish(TaskWorker worker) {
            TaskResponse response = worker.getResponse();
            // Locks on the manager so it does not race with release or reset nulling mUIHandler
            // and mWorkersList.
            synchronized (BaseAsynManager.this) {
                //通过UIHandler发送Response消息
                if (response != null && mUIHandler != null) {
                    // TaskResponse.run calls onResponse with the stored result on the main thread.
                    mUIHandler.post(response);
                }
                //删除已经执行完成的TaskWorker
                if (mWorkersList != null && worker != null) {
                    mWorkersList.remove(worker);
                }
            }
        }

        @Override
        public void onError(final Exception exception, final TaskWorker worker) {
            // TaskWorker.run always passes the caught exception, so it is non-null here. errCode
            // starts at 0 and is always overwritten by one of the catches. For example,
            // JSONException gives 1007 and ConnectTimeoutException gives 1003.
            int errCode = 0;
            try {
                throw exception;
            } catch (JSONException e) {
                errCode = ErrorCode.CODE_JSON_PARSER_ERROR;
            } catch (IOException e) {
                if (e instanceof ConnectTimeoutException || e instanceof SocketTimeoutException) {
                    errCode = ErrorCode.CODE_REQUEST_TIME_OUT;
                } else if (e instanceof UnknownHostException || e instanceof HttpHostConnectException || e instanceof SocketException) {
                    errCode = ErrorCode.CODE_UNKNONW_HOST;
                } else {
                    errCode = ErrorCode.CODE_GENNERAL_IO_ERROR;
                }
            } catch (IllegalArgumentException e) {
                errCode = ErrorCode.CODE_WRONG_DATA_FORMAT;
            } catch (Exception e) {
                errCode = ErrorCode.CODE_UNCAUGHT_ERROR;
            }
            // Stored before posting, so the onError arguments and getErrorCode agree.
            final TaskResponse response = worker.getResponse();
            if (response != null) {
                response.setErrorCode(errCode);
            }
            synchronized (BaseAsynManager.this) {
                //通过UIHandler发送Response错误消息
                if (mUIHandler != null && response != null) {
                    mUIHandler.post(new Runnable() {
                        public void run() {
                            // Runs on the main thread.
                            response.onError(response.getErrorCode(), exception.toString(), worker, BaseAsynManager.this);
                        }
                    });
                }
                //删除已经执行完成的TaskWorker
                if (mWorkersList != null && worker != null) {
                    mWorkersList.remove(worker);
                }
            }
        }
    };

    /** 构建线程任务对象并提交网络请求
     * @param worker 任务对象
     * @param response 任务响应
     */
    public synchronized void addTask(TaskWorker worker, TaskResponse response) {
        // Once the listener is null (after release), the worker gets neither listener nor
        // response; postCommand then refuses it anyway because the list is null.
        if (worker != null && mTaskStateListener != null) {
            worker.setTaskStateListener(mTaskStateListener);
            worker.setResponse(response);
        }
        postCommand(worker);
    }


    /** 提交重试
     * @param cmd
     * @return 是否提交成功
     */
    public boolean retry(Runnable cmd) {
            // The worker keeps the listener and response from addTask, unless a reset has released
            // it; in that case it runs again without reporting.
            return postCommand(cmd);
    }

    /** 提交Runnable到Worker队列
     */
    private synchronized boolean postCommand(Runnable r) {
        if (mWorkerHandler == null || mWorkersList == null) {
            return false;
        }
        // Added before posting, so a reset that follows can find the worker.
        mWorkersList.add(r);
        return mWorkerHandler.post(r);
    }
}
