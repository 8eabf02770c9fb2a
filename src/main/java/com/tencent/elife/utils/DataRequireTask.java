/*
 * Runs a callback's doRun on an AsyncTask worker thread and reports back on the main thread. It
 * calls onBegin before doRun and onComplete with its result after. cancelFlg, shared across
 * threads, stops later callbacks once the task is cancelled or doRun throws.
 */
package com.tencent.elife.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import java.util.ArrayList;

public class DataRequireTask<T> extends AsyncTask<Object, Object, ArrayList<T>> {
    
    public static interface UICallBack<T>{
        public void onBegin();
        public void onComplete(ArrayList<T> result);
        public ArrayList<T> doRun() throws Exception;
        public void onCancel();
        public void onException(Exception e);
    }
    
    private UICallBack<T> mCallBack;
    private Handler mHandler;
    
    public DataRequireTask(UICallBack<T> callBack, Context context){     
        super();
        mCallBack = callBack;
        cancelFlg = false;
        // Bound to the context's main looper, so onException runs on the UI thread even though the
        // failure happens on the worker.
        mHandler = new Handler(context.getMainLooper());
    }

    private volatile boolean cancelFlg;
    @Override
    protected void onPreExecute (){
        if ( !cancelFlg && mCallBack != null ){
            mCallBack.onBegin();
        }
    }
    
    @Override
    protected void onCancelled() {
        cancelFlg =true;
        if ( mCallBack != null )
            mCallBack.onCancel();
    }
    
    @Override
    protected ArrayList<T> doInBackground(Object... params) {
        if ( !cancelFlg && mCallBack != null ){
            try{
               return mCallBack.doRun();
            }
            catch(final Exception e){
                // Setting the flag before posting makes onPostExecute skip onComplete for the null
                // result returned below, so a failure reaches the callback only through
                // onException.
                cancelFlg = true;
                mHandler.post(new Runnable() {
                    
                    @Override
                    public void run() {
                        mCallBack.onException(e);
                    }
                });
            }
        }
        return null;
    }
    
    @Override
    protected void onPostExecute (ArrayList<T> result){
        if ( !cancelFlg && mCallBack != null ){
            mCallBack.onComplete(result);
        }
    }

}
