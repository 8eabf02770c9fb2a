/*
 * Result holder that is posted to the main thread: run passes the stored result to onResponse. It
 * also holds string-keyed arguments and an error code, which BaseAsynManager sets before calling
 * onError on the main thread.
 */
package com.tencent.elife.asyn_v2;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * 任务响应封装类
 */
public abstract class TaskResponse implements Runnable, Cloneable{
    private HashMap<String, Object> mArgsMap = new HashMap<String, Object>();
    private Object mResult;
    private int mErrorCode;

    /**
     * 当UI线程执行TaskResponse的run执行代码
     */
    @Override
    public void run() {
        onResponse(mResult);
    }

    /**
     * 释放
     */
    public void release() {
        // After release the argument map is null, so setArg ignores calls and getArg returns null.
        mResult = null;
        mArgsMap.clear();
        mArgsMap = null;
    }

    /**
     * 错误显示
     */
    public void onError(int errCode, String exception, TaskWorker worker, BaseAsynManager manager) {

    }

    /**
     * 响应显示
     */
    public abstract void onResponse(Object result);

    /**
     * 获取结果
     */
    public Object getResult() {
        return mResult;
    }

    /**
     * 设置结果
     */
    public void setResult(Object result) {
        this.mResult = result;
    }

    /**
     * 设置参数值
     */
    public void setArg(String key, Object value) {
        //防止程序若不小心null数据导致Null异常
        if (!TextUtils.isEmpty(key)) {
            // A null or empty key is ignored; null values are stored.
            if (mArgsMap != null) {
                mArgsMap.put(key, value);
            }
        }
    }

    /**
     * 获取参数值
     */
    public Object getArg(String key) {
        Object result = null;
        //防止程序若不小心null数据导致Null异常
        if (!TextUtils.isEmpty(key)) {
            if (mArgsMap != null) {
                result = mArgsMap.get(key);
            }
        }
        // Returns null for a null or empty key, an absent key, a stored null, or any key after
        // release.
        return result;
    }

    /**
     * 获取错误码
     */
    public int getErrorCode() {
        return mErrorCode;
    }
    /**
     * 设置错误码
     */
    public void setErrorCode(int errorCode) {
        this.mErrorCode = errorCode;
    }

}
