/*
 * Turns a scheduled push message into a system notification when a broadcast with the notification
 * action arrives. It acts only while PushMessage.canPush() is false: it clears the saved alarm
 * info and parses the msgContent extra as JSON. It copies the fields for the message's "dest" type
 * into a WelcomeActivity launch intent and posts a notification that opens it. A missing required
 * field makes the receiver return without a notification.
 */
package com.tencent.showticket.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.tencent.showticket.R;
import com.tencent.showticket.ShowTicketPreference;
import com.tencent.showticket.activity.WelcomeActivity;

import org.json.JSONObject;

/**
 * push推送完成entry
 */
public class ShowNotifReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {		
				
        if (intent != null) {
        	String action = intent.getAction();             
            // Both the alarm set by ShowNotification and its direct broadcast carry this action;
            // any other intent is ignored.
            if (action != null 
            		&& action.equals("com.tencent.showticket.NOTIFICATION_ACTION")) {
                Intent launchIntent = null;
                String msgContent = null;

                // canPush is true while the app is in the foreground, so the notification appears
                // only when the app is not.
                if(!PushMessage.canPush()){
                	// The saved message is cleared before parsing, so even a message that fails to
                	// parse is not scheduled again by the next empty poll.
                	ShowTicketPreference.getInstance().setAlarmInfo("");
                    
                    msgContent = intent.getStringExtra("msgContent");                    
                    
                    NotificationManager notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);                    
                    Notification notification = new Notification();
                    launchIntent = new Intent(context.getApplicationContext(), WelcomeActivity.class);
                    
                    String contentTitle = null, contentText = null;
                    try {
                    	PushMessage.log("ShowNotifReceiver", "ShowNotifReceiver msgContent:" +  msgContent);
                    	//解析json,跳转到指定的界面
    				    JSONObject jsonObject = new JSONObject(msgContent); 
                        
     			        // dest, contentTitle and contentText are required; getInt and getString
     			        // throw when a key is missing, which ends in the catch with no
     			        // notification.
     			        int type = jsonObject.getInt("dest");
     			        contentTitle = jsonObject.getString("contentTitle");
     			        contentText = jsonObject.getString("contentText");
     			        
     			        // WelcomeActivity always receives the type as push_dest, plus the extras
     			        // for that type below; unknown types get only push_dest.
     			        launchIntent.putExtra("push_dest", type);
                        switch(type){
     				        case 0:
     				        {   					        	
     				        	// Type 0 uses optString, so a missing city gives an empty string
     				        	// instead of an exception.
     				        	launchIntent.putExtra("push_city", jsonObject.optString("city"));
     	                        break;
     				        }
     				        // Type 5 needs showId, partnerId, actUrl, actTitle and city; any one
     				        // missing drops the whole notification.
     				        case 5:
     				        {
     				        	int showid = jsonObject.getInt("showId");
         				        int partnerId = jsonObject.getInt("partnerId");
         				        String actUrl = jsonObject.getString("actUrl");
         				        String actTitle = jsonObject.getString("actTitle");
     				        	
     	                        launchIntent.putExtra("push_city", jsonObject.getString("city"));
     	                        launchIntent.putExtra("push_showid", showid);
     	                        launchIntent.putExtra("push_partnerid", partnerId);
     	                        launchIntent.putExtra("push_act_url", actUrl);
     	                        launchIntent.putExtra("push_act_title", actTitle);
     	                        break;
     				        }
     				        // Type 7 passes the star id, the image URL and the show count, with
     				        // showCount read as a string.
     				        case 7:
     				        {
     				        	int starId = jsonObject.getInt("starId");
     				        	String starImgUrl = jsonObject.getString("starImgUrl");
     				        	String showCount = jsonObject.getString("showCount");
     				        	
     				        	launchIntent.putExtra("push_starid", starId);
     				        	launchIntent.putExtra("push_star_img_url", starImgUrl);
     				        	launchIntent.putExtra("push_show_count", showCount);
     				        	break;
     				        }
     				        // Type 4 carries the same city, show and partner extras as type 5,
     				        // without the activity URL and title.
     				        case 4:
     				        {   				        	
     				        	int showid = jsonObject.getInt("showId");
     				        	int partnerId = jsonObject.getInt("partnerId");
     				        	
     				        	launchIntent.putExtra("push_city", jsonObject.getString("city"));
     				        	launchIntent.putExtra("push_showid", showid);
     				        	launchIntent.putExtra("push_partnerid", partnerId);
     				        	break;
     				        }
         			        // Type 8 passes only the activity id and name.
         			        case 8:
         			        {
         			        	String actId = jsonObject.getString("actId");
         			        	String actName = jsonObject.getString("actName");
         			        	
         			        	launchIntent.putExtra("push_act_id", actId);
         			        	launchIntent.putExtra("push_act_name", actName);
         			        	break;
         			        }
         			        default:
         			        {                
         			        	break;
         			        }
    				        }
                    
                        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and
                        // replaces its extras, so an older notification's tap opens the latest
                        // message's target.
                        PendingIntent contentIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            	        notification.icon = R.drawable.push_ticket;
            	        notification.tickerText = contentText;
            	    
            	        notification.when = System.currentTimeMillis();
            	        // The LED is opaque green and blinks 500 ms on, 500 ms off.
            	        notification.ledARGB = 0xff00ff00;
            	        notification.ledOnMS = 500;
            	        notification.ledOffMS = 500;
            	        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
            	        // The title, text and tap intent go where setLatestEventInfo once put them.
            	        notification.contentIntent = contentIntent;
            	        notification.extras.putCharSequence(Notification.EXTRA_TITLE, contentTitle);
            	        notification.extras.putCharSequence(Notification.EXTRA_TEXT, contentText);
            	        // FLAG_AUTO_CANCEL removes the notification when it is tapped.
            	        notification.flags |= Notification.FLAG_AUTO_CANCEL;
            	        // From Android O a channel is required. The channel is created (creating
            	        // it again does not add a second one), and the notification is rebuilt
            	        // through recoverBuilder with that channel id.
            	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            	            notifManager.createNotificationChannel(new NotificationChannel("showticket_push", "push", NotificationManager.IMPORTANCE_DEFAULT));
            	            notification = Notification.Builder.recoverBuilder(context, notification).setChannelId("showticket_push").build();
            	        }
            	        // Id 0 means each new push notification replaces the previous one.
            	        notifManager.notify(0, notification);
    				} catch (Exception e) {
    					// Any parse or posting failure returns silently, and the alarm info has
    					// already been cleared.
    					return;
    				}
                }
            }
        }
	   
	}
}
