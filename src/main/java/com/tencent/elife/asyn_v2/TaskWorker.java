/*
 * Unit of work run on the BaseAsynManager worker thread. run calls doInBackGround with the
 * response attached by addTask. Unless the task was cancelled, it then reports to the listener
 * through onFinish on success or onError on failure. Exceptions thrown by the listener are
 * swallowed, so they never escape onto the worker looper.
 */
package com.tencent.elife.asyn_v2;

/**
 * 任务执行类，子类实现不同功能的任务
 */
public abstract class TaskWorker implements Runnable {
    private TaskResponse mResponse;
    private   BaseAsynManager.TaskStateListener mTaskStateListener;
    /**
     * Volatile so a cancel from another thread is seen when run checks it.
     */
    private volatile boolean isCanceled;

    /**
     * 子类实现务执行方法(线程中执行)
     * @param response
     * @throws Exception
     */
    public abstract void doInBackGround(TaskResponse response) throws Exception;


    /**
     * 执行doInBackGround()并通过判断TaskWorker是否已经被取消来做相应任务状态的处理
     */
    @Override
    public void run() {
        try {
            // Cancellation does not interrupt this call; it is only checked after the call
            // returns. mResponse is null if the worker was posted without one.
            doInBackGround(mResponse);
            if(!isCanceled){
                //如果TaskStateListener不为null则通过onFinish()通知任务成功完成
                if (mTaskStateListener != null) {
                    try {
                        mTaskStateListener.onFinish(this);
                    } catch (Exception e1) {
                    }
                }
            }
        } catch (Exception e) {
            if(!isCanceled){
                if (mTaskStateListener != null) {
                    try {
                        //如果TaskStateListener不为null则通过onError()通知任务执行失败
                        mTaskStateListener.onError(e, this);
                    } catch (Exception e1) {
                    }
                }
            }
        }
    }


    /** 取消任务
     */
    public void cancel() {
        isCanceled = true;
    }

    /** 释放监听和响应引用
     */
    public void release() {
        // After this call run reports nothing, even if the task was never cancelled.
        mTaskStateListener = null;
        mResponse = null;
    }

    /** 获取TaskResponse任务响应
     */
    public TaskResponse getResponse() {
        return mResponse;
    }

    /** 设置TaskResponse任务响应
     */
    public void setResponse(TaskResponse response) {
        this.mResponse = response;
    }

    /** 设置TaskStateListener任务状态监听
     */
    public void setTaskStateListener(BaseAsynManager.TaskStateListener taskStateListener) {
        mTaskStateListener = taskStateListener;
    }
}
