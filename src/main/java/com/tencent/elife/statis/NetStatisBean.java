/*
 * Collects per-network request statistics for the app, one StatisRecord per tracked network type
 * kept in a fixed slot whose index follows the mNetTypes order. addReqRecord adds each request's
 * count, failure, time and bytes to the matching slot, and getJsonArray turns the slots that saw
 * requests into a JSON array. createFromJson reads such an array back and fills every slot it did
 * not restore with a zeroed record. reset, getJsonArray and getTotalReqCount read every slot, so
 * they rely on every slot being non-null, which both public creation paths ensure.
 */
package com.tencent.elife.statis;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetStatisBean {
    
    /**
     * One network type's running totals together with the device, app and version they belong to.
     */
    public static class StatisRecord {
        
        /**
         * Zeroes only the counters and the timestamp and keeps the identity fields, so
         * NetStatisBean.reset can clear totals without rebuilding the record.
         */
        private void init(){
            mLastModify = 0;
            mTotalReqCount = 0;
            mFailedCount = 0;
            mTotalTime = 0;
            mTotalBytes = 0;   
        }
        
        public StatisRecord(){
            init();
            mDeviceId = "";
            mAppId = -1;
            mAppVer = "";
            mNetType = "";
        }
        
        public StatisRecord(String deviceId, int appId, String appVer, String net_type){
            init();
            mDeviceId = deviceId;
            mAppId = appId;
            mAppVer = appVer;
            mNetType = net_type;
        }
        
        /**
         * All nine keys are required. If any key is absent or cannot be read as its type, the
         * whole record is dropped and null is returned, rather than a half-filled record.
         */
        public static StatisRecord fromJson(JSONObject json){
            StatisRecord ret = null;
            try {
                ret = new StatisRecord();
                ret.mDeviceId = json.getString(DEVID);
                ret.mAppId = json.getInt(APPID);
                ret.mAppVer = json.getString(APP_VER);
                ret.mLastModify = json.getLong(LAST_MODIFY);
                ret.mNetType = json.getString(NET_TYPE);
                ret.mTotalReqCount = json.getInt(TOTAL_COUNT);
                ret.mFailedCount = json.getInt(FAILED_COUNT);
                ret.mTotalTime = json.getLong(TOTAL_TIME);
                ret.mTotalBytes = json.getLong(TOTAL_BYTES);  
            }
            catch (JSONException e) {
                ret = null;
            } 
            return ret;
        } 
        
        
        /**
         * Uses the same keys fromJson reads, so its output can be restored. Exceptions are
         * ignored, so the object may be incomplete.
         */
        public JSONObject toJson(){
            JSONObject json = new JSONObject();
            try {
                json.put(DEVID, this.mDeviceId);
                json.put(APPID, this.mAppId);
                json.put(APP_VER, this.mAppVer);
                json.put(LAST_MODIFY, this.mLastModify);
                json.put(NET_TYPE, this.mNetType);
                json.put(TOTAL_COUNT, this.mTotalReqCount);
                json.put(FAILED_COUNT, this.mFailedCount);
                json.put(TOTAL_TIME, this.mTotalTime);
                json.put(TOTAL_BYTES, this.mTotalBytes);  
            }
            catch (Exception e) {
            }
            return json;
        }
        
        
        /**
         * Set from System.currentTimeMillis in addReqRecord and serialized under the key "time".
         */
        private long     mLastModify = 0;
        private int       mTotalReqCount = 0;
        private int       mFailedCount = 0;
        private long     mTotalTime = 0;
        private long     mTotalBytes = 0;
        
        private String  mDeviceId;
        private int        mAppId;
        private String   mAppVer;
        private String   mNetType;
    }
    
    
    /**
     * JSON keys shared by toJson and fromJson. Renaming one means data saved under the old key no
     * longer restores.
     */
    public static final String DEVID = "deviceID";
    public static final String APPID = "appId";
    public static final String APP_VER = "appVer";
    public static final String LAST_MODIFY = "time";
    public static final String NET_TYPE = "netType";
    public static final String TOTAL_COUNT = "reqSumCounts";
    public static final String FAILED_COUNT = "failCounts";
    public static final String TOTAL_TIME = "reqSumTime";
    public static final String TOTAL_BYTES = "reqSumBytes";   
    
    
    public static final String NET_WIFI = "wifi";
    public static final String NET_CMWAP = "cmwap";
    public static final String NET_CELL = "cell";
    public static final String NET_NONE = "blocked";
    
    /**
     * Slot order: wifi is 0, cell is 1, blocked is 2. NET_CMWAP is not listed, so indexOfType
     * returns -1 for it.
     */
    private static final String[] mNetTypes = {
      NET_WIFI,
      NET_CELL,
      NET_NONE
    };
    
    private StatisRecord[] mRecords = new StatisRecord[mNetTypes.length];
    
    /**
     * Leaves every slot null. It is used only by createFromJson, which fills the empty slots
     * before returning.
     */
    private NetStatisBean(){
        for (int i = 0; i < mNetTypes.length; ++i){
            mRecords[i] = null;
        }
    }
    
    public NetStatisBean(String deviceId, int appId, String appVer){
        for (int i = 0; i < mNetTypes.length; ++i){
            mRecords[i] = new StatisRecord(deviceId, appId, appVer, mNetTypes[i]);
        }
    }
    
    /**
     * Exact, case-sensitive match. For example, "wifi" gives 0, while "WIFI", null or "" give -1.
     */
    public static int indexOfType(String type){
        if (!TextUtils.isEmpty(type)){
            for (int i = 0; i < mNetTypes.length; ++i){
                if ( type.equals(mNetTypes[i]) ){
                   return i;
                }
            }
        }
        return -1;
    }
    
    public void reset(){
        for (int i = 0; i < mNetTypes.length; ++i){
            mRecords[i].init();
        }
    }
    
    /**
     * Records with zero requests are skipped, so a bean with no traffic serializes as an empty
     * array.
     */
    public JSONArray getJsonArray(){
        JSONArray jsArray = new JSONArray();
        for ( int i = 0; i < mNetTypes.length; ++i){
            if ( mRecords[i].mTotalReqCount > 0 ){
                  JSONObject json = mRecords[i].toJson();
                  jsArray.put(json); 
            }
        }
        
        return jsArray;
    }
    
    @Override
    public String toString(){
        return getJsonArray().toString();
    }
    
    /**
     * Restored records keep the device, app and version stored in the JSON. Only slots left empty
     * get the values passed in.
     */
    public static NetStatisBean createFromJson(String jsonStr, String deviceId, int appId, String appVer){
        NetStatisBean statisBean = new NetStatisBean();
        try {
            // Input that is not a JSON array, including an empty string, throws here, so every
            // slot gets a fresh record.
            JSONArray jsArray = new JSONArray(jsonStr);
            final int count = jsArray.length();
            for (int i = 0; i < count; ++i){
                // If an element is not an object, the exception ends the loop, and records read
                // before it are kept.
                StatisRecord record = StatisRecord.fromJson(jsArray.getJSONObject(i));
                
                if ( record != null && !TextUtils.isEmpty(record.mNetType) ){
                    final int typeIdx = indexOfType(record.mNetType);
                    if ( typeIdx >= 0 ){
                        // If the same type appears twice, the later element overwrites the earlier
                        // one.
                        statisBean.mRecords[typeIdx] = record;
                    }
                }
            }
        }
        catch (JSONException e){
        }
        
        for (int i = 0; i < mNetTypes.length; ++i){
            if ( statisBean.mRecords[i] == null ){
                statisBean.mRecords[i] = new StatisRecord(deviceId, appId, appVer, mNetTypes[i]);
            }
        }
        return statisBean;
    }
    
    public int getTotalReqCount(){
        int count =0;
        for (int i = 0; i < mNetTypes.length; ++i){
            count += mRecords[i].mTotalReqCount;   
        }
        return count;
    }
    
    /**
     * Returns false for a null type, negative time or bytes, or an untracked type. For example,
     * ("wifi", 120, 2048, false) raises slot 0's count and failures by 1, its time by 120 and its
     * bytes by 2048.
     */
    public boolean addReqRecord(String netType, long timeCost, long bytes, boolean isSucc){
        if ( netType == null || timeCost < 0 || bytes < 0 ){
             return false;
        }
        
        final int typeIdx = indexOfType(netType); 
        if ( typeIdx < 0 ){
            return false;
        }
        
        mRecords[typeIdx].mLastModify = System.currentTimeMillis();
        mRecords[typeIdx].mTotalReqCount += 1;
        
        if ( !isSucc ){
            mRecords[typeIdx].mFailedCount += 1;
        }
       
        mRecords[typeIdx].mTotalTime += timeCost;
        mRecords[typeIdx].mTotalBytes += bytes; 
        return true;
    }

}
