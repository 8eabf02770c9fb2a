/*
 * Defines one queued HTTP request and converts it to and from JSON, SQLite ContentValues and a
 * Cursor row. DelayTaskManager uses convertToCv to insert rows and convertFromCv to read them
 * back. The URL and body are encoded with ByteCoder on the way into the database and decoded on
 * the way out. The other fields are stored as they are. toString goes through the JSON form, so
 * log lines show url, method, content, time and the extras but not the row id.
 */
package com.tencent.elife.delaytask;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.tencent.elife.utils.ByteCoder;

import org.json.JSONObject;

/**
 * 延时执行bean
 *
 */
public class DelayTask {
    /**
     * These are the only method codes DelayTaskService.processTask acts on. A task holding any
     * other value is stored and read back, but it is never sent, and processTask still reports it
     * as done.
     */
    public static final int GET = 0;
    public static final int POST = 1;

    /**
     * Set only from the _id column in convertFromCv. Neither JSON form nor convertToCv carries it,
     * so the database assigns it on insert, and only tasks read back through queryAllTask can be
     * matched by delTask.
     */
    private String mId;
    private String mUrl;
    private int mMethod;
    private String mContent;
    /**
     * Creation time as a decimal string of epoch milliseconds. queryAllTask sorts on this text,
     * which orders the same as the numbers as long as the strings have equal length.
     */
    private String mTime;
    private String mExtra1;
    private String mExtra2;
    private String mExtra3;

    public static final String TABLE_NAME = "task";
    /**
     * The SQLite autoincrement primary key, read back into mId.
     */
    public static final String COL_GOOGLE_ID = "_id";
    public static final String COL_URL = "u";
    public static final String COL_METHOD = "m";
    public static final String COL_CONTENT = "c";
    public static final String COL_TIME = "t";
    public static final String COL_EXTRA1 = "extr1";
    public static final String COL_EXTRA2 = "extr2";
    public static final String COL_EXTRA3 = "extr3";

    /**
     * The method column is declared TEXT, but convertToCv writes an int and convertFromCv reads it
     * with getInt, so the round trip depends on SQLite converting between the two.
     */
    public static final String TABLE_CREATE = "CREATE TABLE IF NOT EXISTS " +
            TABLE_NAME +
            "(" + COL_GOOGLE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            COL_URL + " TEXT, " +
            COL_METHOD + " TEXT, " +
            COL_CONTENT + " TEXT, " +
            COL_TIME + " TEXT, " +
            COL_EXTRA1 + " TEXT, " +
            COL_EXTRA2 + " TEXT ," +
            COL_EXTRA3 + " TEXT " +
            ")";

    /**
     * Every field except mId starts non-null, so a partially filled task built by convertFromJson
     * still serializes without nulls.
     */
    public DelayTask() {
        this.mUrl = "";
        this.mMethod = GET;
        this.mContent = "";
        this.mTime = String.valueOf(System.currentTimeMillis());
        this.mExtra1 = "";
        this.mExtra2 = "";
        this.mExtra3 = "";
    }

    public DelayTask(String url, int method, String content) {
        this.mUrl = url;
        this.mMethod = method;
        this.mContent = content;
        this.mTime = String.valueOf(System.currentTimeMillis());
        this.mExtra1 = "";
        this.mExtra2 = "";
        this.mExtra3 = "";
    }

    @Override
    public String toString() {
        return this.convertToJson(this).toString();
    }

    /**
     * 从json解析出bean对象
     */
    public static DelayTask convertFromJson(JSONObject jobj) {
        // Any missing or mistyped key throws, and the empty catch stops parsing at that point.
        // Fields set before the bad key keep their values and the rest keep the constructor
        // defaults. For example, {"u":"x"} gives url "x", method GET, content "" and the current
        // time.
        DelayTask bean = new DelayTask();
        try {
            bean.setUrl(jobj.getString(COL_URL));
            bean.setMethod(jobj.getInt(COL_METHOD));
            bean.setContent(jobj.getString(COL_CONTENT));
            bean.setTime(jobj.getString(COL_TIME));
            bean.setExtra1(jobj.getString(COL_EXTRA1));
            bean.setExtra2(jobj.getString(COL_EXTRA2));
            bean.setExtra3(jobj.getString(COL_EXTRA3));
        } catch (Exception e) {
        }
        return bean;
    }

    /**
     * 将bean对象写入json
     */
    public static JSONObject convertToJson(DelayTask bean) {
        // Returns null only for a null bean. toString always passes this, so it never gets null.
        JSONObject values = null;
        if (null != bean) {
            values = new JSONObject();
            try {
                values.put(COL_URL, bean.getUrl());
                values.put(COL_METHOD, bean.getMethod());
                values.put(COL_CONTENT, bean.getContent());
                values.put(COL_TIME, bean.getTime());
                values.put(COL_EXTRA1, bean.getExtra1());
                values.put(COL_EXTRA2, bean.getExtra2());
                values.put(COL_EXTRA3, bean.getExtra3());
            } catch (Exception e) {
            }
        }
        return values;
    }

    /**
     * 从数据库提取数据，记得先执行查询
     * 所以在取值时不检查索引是否不存在
     *
     * @return bean对象
     */
    public static DelayTask convertFromCv(Cursor cursor) {
        // The cursor must already be positioned on a row. A column that is not in the query makes
        // getColumnIndex return -1, and the following get call then throws to the caller.
        DelayTask bean = new DelayTask();
        // 解码
        String rawUrl = cursor.getString(cursor.getColumnIndex(COL_URL));
        String decodeUrl = "";
        // A null or empty stored value is left as "" and is never passed to the decoder.
        if (!TextUtils.isEmpty(rawUrl)) {
            // new String(byte[]) decodes with the platform default charset. The round trip is only
            // exact because convertToCv encodes with getBytes() in that same default.
            decodeUrl = new String(ByteCoder.hexStringToByte(rawUrl));
        }
        String rawConent = cursor.getString(cursor.getColumnIndex(COL_CONTENT));
        String decodeContent = "";
        if (!TextUtils.isEmpty(rawConent)) {
            decodeContent = new String(ByteCoder.hexStringToByte(rawConent));
        }

        bean.setId(cursor.getString(cursor.getColumnIndex(COL_GOOGLE_ID)));
        bean.setUrl(decodeUrl);
        bean.setMethod(cursor.getInt(cursor.getColumnIndex(COL_METHOD)));
        bean.setContent(decodeContent);
        bean.setTime(cursor.getString(cursor.getColumnIndex(COL_TIME)));
        // The extras are read without any null check, so a row written with null extras produces a
        // task with null extras rather than "".
        bean.setExtra1(cursor.getString(cursor.getColumnIndex(COL_EXTRA1)));
        bean.setExtra2(cursor.getString(cursor.getColumnIndex(COL_EXTRA2)));
        bean.setExtra3(cursor.getString(cursor.getColumnIndex(COL_EXTRA3)));
        return bean;
    }

    /**
     * 转换为保存到数据库的值，url和内容以十六进制编码
     *
     * @return ContentValues对象
     */
    public static ContentValues convertToCv(DelayTask bean) {
        // A null bean yields an empty ContentValues rather than null.
        ContentValues values = new ContentValues();
        if (null != bean) {
            // 编码
            String rawUrl = bean.getUrl();
            String enCodedUrl = "";
            if (!TextUtils.isEmpty(rawUrl)) {
                // An empty or null URL is stored as "" and is not encoded. convertFromCv maps ""
                // back to "".
                enCodedUrl = ByteCoder.bytesToHexString(rawUrl.getBytes());
            }

            String rawConent = bean.getContent();
            String enCodedContent = "";
            if (!TextUtils.isEmpty(rawConent)) {
                enCodedContent = ByteCoder.bytesToHexString(rawConent.getBytes());
            }

            // _id is deliberately left out so SQLite assigns the next autoincrement value.
            values.put(COL_URL, enCodedUrl);
            values.put(COL_METHOD, bean.getMethod());
            values.put(COL_CONTENT, enCodedContent);
            values.put(COL_TIME, bean.getTime());
            values.put(COL_EXTRA1, bean.getExtra1());
            values.put(COL_EXTRA2, bean.getExtra2());
            values.put(COL_EXTRA3, bean.getExtra3());
        }
        return values;
    }

    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    public int getMethod() {
        return mMethod;
    }

    public void setMethod(int method) {
        this.mMethod = method;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public String getTime() {
        return mTime;
    }

    public void setTime(String time) {
        this.mTime = time;
    }

    public String getExtra1() {
        return mExtra1;
    }

    public void setExtra1(String extra1) {
        this.mExtra1 = extra1;
    }

    public String getExtra2() {
        return mExtra2;
    }

    public void setExtra2(String extra2) {
        this.mExtra2 = extra2;
    }

    public String getExtra3() {
        return mExtra3;
    }

    public void setExtra3(String extra3) {
        this.mExtra3 = extra3;
    }
}
