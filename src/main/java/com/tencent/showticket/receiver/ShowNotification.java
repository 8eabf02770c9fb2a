/*
 * Decides when a pushed message should be shown. scheduleNotification reads the first item of the
 * alarm-info JSON array and works out today's and tomorrow's allowed time windows. It then either
 * broadcasts the notification action at once or sets an RTC_WAKEUP alarm for the next window
 * start. init must run first, since appContext and alarmManager come from it; PushMessage.onInit
 * calls it.
 */
package com.tencent.showticket.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.tencent.elife.utils.Base64;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShowNotification {
	private static Context appContext = null;
	private static AlarmManager alarmManager = null;
	
	public static void init(Context context){
		appContext = context.getApplicationContext();
		alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	}
	
	public static void scheduleNotification(String alarmInfo){
		long notiTime = 0;
		try {
			// Nothing is scheduled while the app is in the foreground.
			if(!PushMessage.canPush()){
				JSONArray arr = new JSONArray(alarmInfo);
				if(arr == null || arr.length() <= 0)
					return;
				
				JSONObject item = arr.getJSONObject(0);
				// timePeriod and msgContent are Base64-encoded UTF-8 text. startTime and endTime
				// are plain yyyyMMddHHmmss strings that bound the whole campaign.
				String timePeriod = new String(Base64.decode(item.getString("timePeriod")), "UTF-8");
				String startTime = item.getString("startTime");
				String endTime = item.getString("endTime");
				int msgType = item.getInt("msgType");
				String msgContent = new String(Base64.decode(item.getString("msgContent")), "UTF-8");
				
				// Only msgType 1 is shown; every other type returns without scheduling.
				if(msgType != 1) return;
				
				ArrayList<Long> periodTimeList = new ArrayList<Long>();
				// Windows are split on an ASCII or full-width comma, and each one is HHmmss-HHmmss
				// appended to today's yyyyMMdd. For example, "090000-120000,180000-210000" gives
				// today's 09:00, 12:00, 18:00 and 21:00.
				String[] periodArr = timePeriod.split(",|，");
				
				Date curDate = new Date();
				String curDateStr = new SimpleDateFormat("yyyyMMddHHmmss").format(curDate);
				long curTime = curDate.getTime();
				for(int i=0, len=periodArr.length; i<len; i++){					
					StringBuffer periodBuff1 = new StringBuffer();
					periodBuff1.append(curDateStr.substring(0, 8)).append(periodArr[i].split("-")[0]);					
					long period1 = new SimpleDateFormat("yyyyMMddHHmmss").parse(periodBuff1.toString()).getTime();
					periodTimeList.add(period1);
					StringBuffer periodBuff2 = new StringBuffer();
					periodBuff2.append(curDateStr.substring(0, 8)).append(periodArr[i].split("-")[1]);
					long period2 = new SimpleDateFormat("yyyyMMddHHmmss").parse(periodBuff2.toString()).getTime();
					periodTimeList.add(period2);
				}
				// len is fixed before the loop, so each of today's times is copied once with
				// 86,400,000 ms added. Tomorrow's windows therefore follow today's, and start and
				// end stay at even and odd indexes.
				for(int i=0, len=periodTimeList.size(); i<len; i++){
					periodTimeList.add(periodTimeList.get(i) + 1 * 24 * 60 * 60 * 1000);
				}
				
				long startTimeMs = new SimpleDateFormat("yyyyMMddHHmmss").parse(startTime).getTime();
				long endTimeMs = new SimpleDateFormat("yyyyMMddHHmmss").parse(endTime).getTime();
				
				// With the windows above: at 10:00, inside the campaign, 09:00-12:00 matches and
				// the message is broadcast at once. At 14:00 nothing matches, and notiTime becomes
				// today's 18:00, the first start after now that lies inside the campaign.
				for(int i=0, len=periodTimeList.size(); i<len; i+=2){
					if(curTime > periodTimeList.get(i) && curTime < periodTimeList.get(i+1) && curTime > startTimeMs && curTime < endTimeMs){				
						Intent i1 = new Intent();
						i1.setAction("com.tencent.showticket.NOTIFICATION_ACTION");
						i1.putExtra("msgContent", msgContent);				
						appContext.sendBroadcast(i1, "com.tencent.showticket.permission.RECEIVE_BROADCAST");
						PushMessage.log("ShowNotification", "Direct show the push.");
						return;
					}
					if(notiTime == 0 && periodTimeList.get(i) > curTime && periodTimeList.get(i) > startTimeMs && periodTimeList.get(i) < endTimeMs)
						notiTime = periodTimeList.get(i);
				}
								
				// Request code 0 and cancel-then-set leave a single pending alarm, with each new
				// schedule replacing the last.
				if(alarmManager != null && notiTime != 0){
					Intent notifIntent = new Intent(appContext, ShowNotifReceiver.class);
					notifIntent.setAction("com.tencent.showticket.NOTIFICATION_ACTION");
					notifIntent.putExtra("msgContent", msgContent);			
					PendingIntent pendingIntent = PendingIntent.getBroadcast(appContext, 0, notifIntent, PendingIntent.FLAG_IMMUTABLE);
					alarmManager.cancel(pendingIntent);
					alarmManager.set(AlarmManager.RTC_WAKEUP, notiTime, pendingIntent);
					PushMessage.log("ShowNotification", "Set alarm. The time:" + new SimpleDateFormat("yyyy MM dd HH:mm:ss").format(new Date(notiTime)));
				}
			}
		} catch (Exception e) {
			PushMessage.log("ShowNotification", "ShowNotification Exception:" + e.getMessage());
		}
	}
}
