/*
 * Polls a push server from a PollingService, turns the returned message into a scheduled
 * notification, and keeps a file logger. onInit sets up networking, preferences and
 * ShowNotification, and stores the service as appContext, which canPush reads. Each doWork builds
 * a signed pull URL and fetches it. It stores the message for app id 51 in ShowTicketPreference
 * and hands it to ShowNotification.scheduleNotification, and the server's pullInterval then sets
 * the gap until the next successful poll.
 */
package com.tencent.showticket.receiver;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.tencent.elife.net.NetUtils;
import com.tencent.elife.notify.PollingService;
import com.tencent.showticket.ShowTicketPreference;
import com.tencent.showticket.utils.AppUtils;
import com.tencent.showticket.utils.UrlConfigUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class PushMessage extends PollingService {

	/**
	 * Set in onInit; canPush passes it to AppUtils.isAppForeground, so canPush relies on onInit
	 * having run.
	 */
	private static Context appContext = null;
	/**
	 * Milliseconds between successful polls, taken from the last good reply; it stays 0 until one
	 * arrives.
	 */
	private static long pullInterval = 0;
	
	/**
	 * Starts true, but onInit sets it false, so once the service is initialised log writes
	 * nothing.
	 */
	private static boolean logEnabled = true;
	private static BufferedWriter m_writer = null;

	public static void log(String tagName, String content){
		if(logEnabled == false) return;
		
		// The writer opens lazily, in append mode on external storage, and is reused for every
		// later call.
		if(m_writer == null){
			try {
				m_writer = new BufferedWriter(new FileWriter(Environment.getExternalStorageDirectory().getPath() + File.separator + "QQShowTicket_log.txt", true));
			} catch (Exception e) {}
		}
		try {
			StringBuffer strBuff = new StringBuffer();
			// The tag is padded with 20 spaces and cut to 25 characters: "PushMessage" (11
			// characters) becomes the name plus 14 spaces, so the content starts in the same
			// column on every line.
			strBuff.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())).append("    ")
			       .append((tagName + "                    ").substring(0, 25))
			       .append(content);
			m_writer.write(strBuff.toString() + "\r\n");
			m_writer.flush();
		} catch (Exception e) {
			try {
				m_writer.close();
			} catch (Exception e2) {}
		}
	}
	
	/**
	 * Returns true while the app is in the foreground; the notification code acts only when this
	 * is false.
	 */
	public static boolean canPush(){
		boolean canPush = AppUtils.isAppForeground(appContext);
		return canPush;
	}
	
	private String buildSign(String deviceId, String ts){
		// The sign is the MD5 of the device id, the timestamp and a fixed salt, and the same
		// device id and ts are sent in the query beside it.
		String plainTxt = deviceId + ts + "YOUR_SIGN_SALT";
		return AppUtils.toMD5(plainTxt);
	}
	
	public String buildPullUrl(){	
		StringBuffer strBuff = new StringBuffer();
		final String deviceId = AppUtils.readDeviceId(this);
		final String ts = String.valueOf(System.currentTimeMillis());
		// getFixedUrl picks the base URL for the "test_push" key, falling back to the given
		// default. Each value is URL-encoded, and appId 51 is the same id doWork looks for in the
		// reply.
		strBuff.append(UrlConfigUtils.getFixedUrl("test_push", "https://push.example/cgi-bin/message_puller.fcg"))
		       .append("?").append("deviceId").append("=").append(URLEncoder.encode(deviceId))
		       .append("&").append("ts").append("=").append(URLEncoder.encode(ts))
		       .append("&").append("sign").append("=").append(URLEncoder.encode(buildSign(deviceId, ts)))
		       .append("&").append("appId").append("=").append(51);
		
		return strBuff.toString();
	}
	
	@Override
	protected boolean doWork() {
		boolean isNormal = false;
		try {
			log("PushMessage", "dowork-dowork-dowork-dowork-dowork");			
			String requestUrl = buildPullUrl();			
			String rawRetStr = NetUtils.fetchTextFromGet(requestUrl);
			log("PushMessage", "rawRetStr:" + rawRetStr);			
			if(TextUtils.isEmpty(rawRetStr) == false){
				JSONObject retJsonObj = new JSONObject(rawRetStr);
				int ret = Integer.parseInt(retJsonObj.getString("ret"));
				// Only ret 0 counts as success. pullInterval arrives in seconds, so 3600 becomes
				// 3,600,000 ms for onGetNormSucctInterval.
				if(ret == 0){
					pullInterval = Long.parseLong(retJsonObj.getString("pullInterval")) * 1000L;
					JSONArray pullListArray = retJsonObj.getJSONArray("appPullList");
					int pullItemCount = pullListArray.length();
					for(int i=0; i<pullItemCount; i++){
						JSONObject itemObj = pullListArray.getJSONObject(i);
						int appId = itemObj.getInt("appId");
						String msgContent = itemObj.getString("appMsg");
						// Only the first entry for app id 51 is stored and scheduled; the break
						// skips any later entries.
						if(appId == 51){
							log("PushMessage", "msgContent:" + msgContent);
							ShowTicketPreference.getInstance().setAlarmInfo(msgContent);
							ShowNotification.scheduleNotification(msgContent);
							break;
						}
					}	
					// An empty list schedules the last saved message again; ShowNotifReceiver
					// clears that message once it has shown it.
					if(pullItemCount == 0){
						String savedMsgContent = ShowTicketPreference.getInstance().getAlarmInfo();
						if(TextUtils.isEmpty(savedMsgContent) == false){
							ShowNotification.scheduleNotification(savedMsgContent);
						}
					}
					isNormal = true;
				}
			}			
		} catch (Exception e) {
			log("PushMessage", "PushMessage Exception:" + e.getMessage());
		}
		return isNormal;
	}
	
	@Override
	protected long onGetNormSucctInterval() {
	    // Falls back to 6 h, which is 21,600,000 ms, when no positive interval has been received.
	    return pullInterval <= 0 ? 6 * 60 * 60 * 1000 : pullInterval;	    
	}
	
	@Override
	protected long onGetFailedRetryInterval() {		
		// Retry interval after a failed doWork: 2 h, which is 7,200,000 ms.
		return 2 * 60 * 60 * 1000;
	}
		
	@Override
	protected boolean onInit() {
		NetUtils.init(this.getApplicationContext());
		ShowTicketPreference.getInstance().init(this.getApplicationContext());
		ShowNotification.init(this);
		logEnabled = false;
		appContext = this;
		return true;
	}
	@Override
	protected String onGetIntervalAction() {		
		return "com.tencent.showticket.PUSH_MESSAGE_ACTION";
	}
	@Override
	protected void onExit() {
	}

}
