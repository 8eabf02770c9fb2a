/*
 * Keeps one process-wide NetStatisBean, loaded from and saved to SharedPreferences, and counts
 * requests into it. Once the total passes MAX_RECORD_COUNT, checkStatisReport posts the counts on
 * a background thread and clears them when the reply reports success. init must run first: until
 * then the bean is null, so adding, counting, saving and reporting do nothing or return 0 or "".
 * The synchronized methods share the helper's lock, and startReport and endReport use the same
 * lock to allow one report at a time.
 */
package com.tencent.elife.statis;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.elife.net.HttpParam;
import com.tencent.elife.net.NetUtils;
import com.tencent.elife.notify.DeviceIdHelper;
import com.tencent.elife.utils.AppUtils;
import com.tencent.elife.utils.L;
import com.tencent.showticket.utils.UrlConfigUtils;
import com.tencent.stat.StatAppMonitor;
import com.tencent.stat.StatService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetStatisHelper {
    
    private static final int MAX_RECORD_COUNT = 50;  
    private static final String REPORT_URL = "http://appreport.example/cgi-bin/http_quality_report.fcg";
    private static final String TAG = "elife.netstatis";
    
    private static NetStatisHelper mHelper = null;
    public static synchronized NetStatisHelper getInstance(){
        if (mHelper == null){
            mHelper = new NetStatisHelper();
        }
        return mHelper;
    }
    
    private NetStatisBean mSatisBean = null;
    private boolean mReporting = false;
    private Context mAppContext;
    private NetStatisHelper(){    
    }
    
    
    /**
     * Runs its body once. After a successful init, later calls return at once, even with a
     * different device or app id.
     */
    public synchronized void init( Context appContext, String deviceId, int appId ){
        if ( mPref != null && mSatisBean != null ){
            return;
        }
        
        L.D(TAG,  "init:" + deviceId);
        mAppContext = appContext;
        mPref = appContext.getSharedPreferences("elifeNetStat", Context.MODE_PRIVATE);
        
        // An empty string on first run makes createFromJson start with zeroed records.
        String statisStr = getSavedStatis();
        String appVer = AppUtils.getVersionName(appContext);
        mSatisBean = NetStatisBean.createFromJson(statisStr, deviceId, appId, appVer);
    }
    
    public synchronized void init(Context appContext, int appId){
       String deviceId = DeviceIdHelper.getDeviceId(appContext);
       init(appContext, deviceId, appId);
    }
    
    /**
     * Posts only when the total exceeds 50, that is from the 51st request on. A call above that
     * starts a thread and post unless one is still in flight. Counts are cleared only after a reply with "ret" 0.
     */
    public void checkStatisReport(){
        int curTotalCount = getTotalReqCount();
        L.D(TAG, "checkStatisReport, cur:" + curTotalCount + " max:" + MAX_RECORD_COUNT);
        if ( curTotalCount > MAX_RECORD_COUNT && startReport()){
            new Thread(new Runnable() {
                
                @Override
                public void run() {
                    // Takes its snapshot under the helper's lock. The post itself runs outside the
                    // lock, so records can still be added meanwhile.
                    String reportStr = getReportStr();
                    try{
                        HttpParam param = new HttpParam();
                        param.append("httpNetQuality", reportStr);
                        // The form field "httpNetQuality" carries the JSON object built by
                        // getReportStr, which wraps the array under that same key.
                        String ret = NetUtils.fetchTextFromPost(UrlConfigUtils.getFixedUrl("test_appreport", REPORT_URL), param.toString());
                        L.D(TAG, "checkStatisReport:" + ret);
                        JSONObject jsObj = new JSONObject(ret);
                        if (  jsObj.getInt("ret") == 0 ){
                            // Clears every count held at this moment, including any added after
                            // the snapshot was taken.
                            reset();
                        }
                    }
                    catch(Exception e)
                    {
                       
                    }
                    finally{
                        // Runs after every outcome, including a network error, unparsable JSON or
                        // a missing "ret", so a later check can report again.
                        endReport();
                    }
                }
            }).start();
        }
    }
    
    /**
     * Also removes the stored counts, so a restart begins with fresh records.
     */
    private synchronized void reset(){
        if ( mSatisBean != null ){
            L.D(TAG, "reset");
            mSatisBean.reset();
            if ( mPref != null ){
                mPref.edit().remove("statis").commit();
            }
        }
    }
    
    /**
     * Test and set under the lock, so only the caller that sees false gets to start a report
     * thread.
     */
    private synchronized boolean startReport(){
        if ( mReporting ){
            return false;
        }
        mReporting = true;
        return true;
    }
    
    private synchronized void endReport(){
        mReporting = false;
    }
    
    public synchronized int getTotalReqCount(){
        int ret = 0;
        if (mSatisBean != null){
            ret = mSatisBean.getTotalReqCount();
        }
        return ret;
    }
    
    public synchronized void addReqRecord( String netType, long timeCost, long bytes, boolean isSucc ){
        if ( mSatisBean != null ){
            L.D(TAG, "addReqRecord,  type:" + netType + " isSucc:" + isSucc);
            mSatisBean.addReqRecord(netType, timeCost, bytes, isSucc);    
        }
    }
    
    /**
     * Sent straight to StatService and not counted in the local bean. It is unsynchronized, uses
     * the context set by init, and records result type 0 for success and 1 for failure.
     */
    public void addMTAReqRecord( String interFaceName, String netType, long timeCost, long bytes, boolean isSucc, int retCode ){
        if ( !TextUtils.isEmpty(interFaceName) ){
            StatAppMonitor monitor = new StatAppMonitor(interFaceName);
            monitor.setMillisecondsConsume(timeCost);
            monitor.setRespSize(bytes);
            if ( isSucc ){
                monitor.setResultType(0);
            }
            else{
                monitor.setResultType(1);
            }
            monitor.setReturnCode(retCode);
            
            StatService.reportAppMonitorStat(mAppContext, monitor);
        }
    }
    
    public synchronized void save(){
        if ( mSatisBean != null ){
            L.D(TAG, "save");
            // This is the array of records with requests. With no traffic it is "[]", which is not
            // empty, so it is still written.
            String jsonStr = mSatisBean.toString();
            saveStatis(jsonStr);
        }
    }
    
    /**
     * Wraps the array as an object with the key "httpNetQuality". Before init it returns "".
     */
    public synchronized String getReportStr(){
        if ( mSatisBean != null ){
            JSONArray jsArray = mSatisBean.getJsonArray();
            JSONObject jsObj = new JSONObject();
            try{
                jsObj.put("httpNetQuality", jsArray);
            }
            catch(JSONException e){
                
            }
            return jsObj.toString();
        }
        
        return "";
    }
    
    private SharedPreferences mPref = null;
    /**
     * Empty strings are not written. commit stores the value synchronously on the calling thread.
     */
    private synchronized void saveStatis(String statisString){
        if ( mPref != null && !TextUtils.isEmpty(statisString) ){
            SharedPreferences.Editor edit = mPref.edit();
            edit.putString("statis", statisString);
            edit.commit();
        }
    }
    
    private synchronized String getSavedStatis(){
        String ret = "";
        if ( mPref != null ){
            ret = mPref.getString("statis", "");
        }
       return ret; 
    }
}
