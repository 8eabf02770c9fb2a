/*
 * Keeps delayed tasks in a single SQLite table behind a lazily created singleton and starts
 * DelayTaskService to work through them. init must run before the other calls, because it supplies
 * the Context for starting the service and creates the helper every database call uses. addTask,
 * delTask and queryAllTask are synchronized on the singleton. Each one opens the database, does
 * one operation, logs how long it took and closes the database again.
 */
package com.tencent.elife.delaytask;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.tencent.elife.utils.L;

import java.util.ArrayList;

/**
 * 延时执行管理
 */
public class DelayTaskManager {
    public static final String TAG = "elife.DelayUploadManager";
    public static final String DB_NAME = "DelayTask";
    public static final int DB_VERSION = 1;

    private Context mContext = null;
    private DatabaseHelper mDbHelper = null;

    /**
     * Created on the first getInstance call. getInstance is static synchronized, so concurrent
     * first calls still create only one manager.
     */
    private static DelayTaskManager mInstance = null;

    private DelayTaskManager() {

    }

    public static synchronized DelayTaskManager getInstance() {
        if (null == mInstance) {
            L.D(TAG, "DelayTaskManager newInstance");
            mInstance = new DelayTaskManager();
        }
        return mInstance;
    }

    /**
     * The first non-null context and helper are kept and later calls change nothing. Until init
     * runs, mDbHelper is null, so add and delete fail inside their try blocks and return false,
     * and queries return an empty list.
     */
    public synchronized void init(Context context) {
        if(null == mContext) {
            mContext = context;
        }
        if(null == mDbHelper) {
            mDbHelper = new DatabaseHelper(context);
        }
    }

    /**
     * 启动服务执行任务
     */
    public void checkRunTask() {
        // Does nothing before init. Each call produces another onStart in the service, which
        // raises its request count and so keeps its worker running for at least one more pass.
        if(mContext != null) {
            mContext.startService(new Intent(mContext, DelayTaskService.class));
        }
    }
    /**
     * 添加延时执行任务
     *
     * @param task 执行任务
     * @return 返回是否成功
     */
    public synchronized boolean addTask(DelayTask task) {
        boolean ret = false;
        long t1 = System.currentTimeMillis();
        SQLiteDatabase db = null;
        try {
            // The database is opened per call and closed in finally. Because the methods share the
            // manager's lock, one call cannot close the database while another is still using it.
            db = mDbHelper.getWritableDatabase();
            if (null != db && null != task) {
                ContentValues cv = DelayTask.convertToCv(task);
                // insert reports failure as -1, which is mapped to false here.
                if (db.insert(DelayTask.TABLE_NAME, null, cv) != -1)
                    ret = true;
                else
                    ret = false;
            }
        } catch (Exception e) {
            L.E(TAG, "addTask:" + e.toString());
        } finally {
            if (null != db && db.isOpen()) {
                db.close();
            }
        }
        long t2 = System.currentTimeMillis();
        L.D(TAG, "addTask:" + ret + ", time:" + (t2 - t1) + ", " + task.toString());
        return ret;
    }

    /**
     * 任务执行完毕，把任务在队列删除
     *
     * @param task 任务
     * @return 是否成功
     */
    public synchronized boolean delTask(DelayTask task) {
        long t1 = System.currentTimeMillis();
        boolean ret = false;
        SQLiteDatabase db = null;
        try {
            db = mDbHelper.getWritableDatabase();
            if (null != db && null != task) {
                // Deletes by row id, so the task must carry the _id set by convertFromCv. A result
                // of 0 means no row had that id.
                int delCount = db.delete(DelayTask.TABLE_NAME, DelayTask.COL_GOOGLE_ID + " =? ",
                        new String[]{task.getId()});
                if (delCount > 0)
                    ret = true;
                else
                    ret = false;
            }
        } catch (Exception e) {
            L.E(TAG, "delTask:" + e.toString());
        } finally {
            if (null != db && db.isOpen()) {
                db.close();
            }
        }
        long t2 = System.currentTimeMillis();
        // This line logs through android.util.Log with the tag "test", not through L with TAG like
        // the other methods.
        Log.e("test", "delTask:" + ret + ",  time:" + (t2 - t1) + ", " + task.toString());
        return ret;
    }

    /**
     * 查询所有任务，按时间倒序
     */
    public synchronized ArrayList<DelayTask> queryAllTask() {
        long t1 = System.currentTimeMillis();
        ArrayList<DelayTask> list = new ArrayList<DelayTask>();
        SQLiteDatabase db = null;
        try {
            db = mDbHelper.getWritableDatabase();
            // Newest tasks come first because the sort is descending on the time string.
            Cursor cursor = db.query(DelayTask.TABLE_NAME, null, null, null, null, null,
                    DelayTask.COL_TIME + " desc");
            if (null != cursor) {
                try {
                    int count = cursor.getCount();
                    // Rows are converted one by one. If a row throws, the rows already added stay
                    // in the returned list and the cursor is still closed.
                    for (int i = 0; i < count; i++) {
                        cursor.moveToPosition(i);
                        DelayTask bean = DelayTask.convertFromCv(cursor);
                        if (null != bean) {
                            list.add(bean);
                        }
                    }
                } catch (Exception e) {
                    L.E(TAG, "queryAllTask:" + e.toString());
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            L.E(TAG, "queryAllTask:" + e.toString());
        } finally {
            if (null != db && db.isOpen()) {
                db.close();
            }
        }
        long t2 = System.currentTimeMillis();
        L.D(TAG, "queryAllTask, count:" + list.size() + " time:" + (t2 - t1));
        return list;
    }

    /**
     * SQLite数据库管理类
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        // 创建表数据
        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(DelayTask.TABLE_CREATE);
        }

        // 升级表数据
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any version change drops the table, so pending tasks are lost before the empty table
            // is recreated.
            db.execSQL("DROP TABLE IF EXISTS " + DelayTask.TABLE_NAME);
            onCreate(db);
        }
    }
}
