/*
 * Runs queued tasks in the background and stops itself once the queue is drained. Each onStart
 * raises a request count and starts one worker thread if none is running. The thread repeatedly
 * reads every task through DelayTaskManager, sends each one with NetUtils, and deletes the tasks
 * that were sent. It then lowers the count and waits five seconds before the next pass. The
 * service stops only after a pass in which every task succeeded and no unmatched start requests
 * remain.
 */
package com.tencent.elife.delaytask;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.tencent.elife.net.NetUtils;
import com.tencent.elife.utils.L;

import java.util.ArrayList;

/**
 * 延时任务处理
 *
 */
public class DelayTaskService extends Service {
    private static final String TAG = "elife.DelayTaskService";

    private DelayTaskManager mTaskManager = null;
    /**
     * Lets onStart start a single worker per service instance. Lifecycle callbacks run on the main
     * thread, so the check and set in onStart do not race each other.
     */
    private volatile boolean isRunning = false; // 防止多次执行
    private volatile boolean isStoped = false; // 已停止服务
    /**
     * Counts onStart calls not yet matched by a finished pass. It is changed under the service's
     * lock because onStart and the worker both modify it.
     */
    private int mRequestCount = 0;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        L.D(TAG, "onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        L.D(TAG, "onRebind");
        super.onRebind(intent);
    }

    @Override
    public void onCreate() {
        L.D(TAG, "DelayTaskService onCreate isRunning:" + isRunning);
        isRunning = false;
        isStoped = false;
        try {
            mTaskManager = DelayTaskManager.getInstance();
            mTaskManager.init(getApplicationContext());
        } catch (Exception e) {
            L.E(TAG, "DelayTaskService onCreate:" + e.toString());
        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        synchronized (this) {
            mRequestCount++;
        }
        L.D(TAG, "onStart id=" + startId + " isRunning:" + isRunning+", reqCount:"+mRequestCount);
        if (!isRunning) {
            isRunning = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (true) {
                        if (isStoped) // 防止未检查stop时被调用销毁
                            break;

                        // Each pass rereads the whole table, so tasks added while the service is
                        // running are picked up on the next pass.
                        ArrayList<DelayTask> taskList = mTaskManager.queryAllTask();
                        int taskCount = taskList.size();
                        int succNum = 0;
                        // The flag is checked again after the query because onDestroy may have run
                        // while the database was being read.
                        if (isStoped) // 防止未检查stop时被调用销毁
                            break;

                        for (int i = 0; i < taskCount; i++) {
                            DelayTask task = taskList.get(i);
                            L.D(TAG, "processTask:" + task.toString());
                            boolean ret = processTask(task);
                            L.D(TAG, "processTask ret:" + ret + " " + i);
                            // 处理成功才删除
                            if (ret) {
                                // Up to 5 delete attempts are made, 2 seconds apart. succNum
                                // counts successful sends even if every delete fails, and a task
                                // whose row survives is sent again on the next pass.
                                int retryTimes = 5;
                                // 删除失败,则多次尝试
                                while (retryTimes > 0) {
                                    ret = mTaskManager.delTask(task);
                                    L.D(TAG, "delTask ret:" + ret + " " + i);
                                    if (ret) {
                                        break;
                                    }
                                    retryTimes--;
                                    try {
                                        Thread.sleep(2000);
                                    } catch (Exception e) {
                                    }
                                }
                                succNum++;
                            }
                            // Returning here skips the request-count bookkeeping, which no longer
                            // matters once the service is stopping.
                            if (isStoped) // 防止未检查stop时被调用销毁
                                return;
                        }
                        synchronized (DelayTaskService.this) {
                            mRequestCount--;
                            if(mRequestCount < 0)
                                mRequestCount = 0;

                            L.D(TAG, "loop: requestCount:" + mRequestCount + ", taskCount:"
                                    + taskCount + ", succNum:" + succNum);
                            // For example, with two starts the count is 2. A fully successful pass
                            // lowers it to 1 and the loop continues. The next successful pass
                            // lowers it to 0 and stops the service. If any task fails, the count
                            // is floored at 0 and passes repeat every 5 seconds until one pass
                            // fully succeeds.
                            if (mRequestCount <= 0 && succNum == taskCount) {
                                stopSelf();
                                isStoped = true;
                                mRequestCount = 0;
                                break;
                            }
                        }

                        try {
                            Thread.sleep(5000);
                        } catch (Exception e) {
                        }
                    }
                }
            }).start();
        }
    }

    public boolean processTask(DelayTask task) {
        // ret starts as true, so a null task, an empty URL, an unknown method or a POST with empty
        // content all count as success, and their rows get deleted.
        boolean ret = true;
        if (null != task && !TextUtils.isEmpty(task.getUrl())) {
            int method = task.getMethod();
            String url = task.getUrl();
            switch (method) {
                case DelayTask.GET:
                    try {
                        // Only an exception marks failure. The response text is ignored.
                        NetUtils.fetchTextFromGet(url);
                    } catch (Exception e) {
                        L.E(TAG, "processTask:" + e.toString());
                        ret = false;
                    }
                    break;

                case DelayTask.POST:
                    try {
                        String content = task.getContent();
                        if (!TextUtils.isEmpty(content)) {
                            NetUtils.fetchTextFromPost(url, content);
                        }
                    } catch (Exception e) {
                        L.E(TAG, "processTask:" + e.toString());
                        ret = false;
                    }
                    break;

                default:
                    break;
            }
        }
        return ret;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        L.D(TAG, "onDestroy");
        // The worker checks this flag only between steps, so a request already in progress
        // finishes before the thread exits.
        isStoped = true;
    }
}
