/*
 * Drives the welcome screen's exit. Message 2 shows the loaded splash bitmap and asks delayHandler
 * for message 1 two seconds later, or at once when there is no bitmap. Message 1 starts
 * ActivityManager with push extras copied from the launching intent, then finishes the welcome
 * activity.
 */
package com.tencent.showticket.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class WelcomeHandler extends Handler
{
	final WelcomeActivity activity;

	WelcomeHandler(WelcomeActivity owner)
	{
		super();
		activity = owner;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 1 :
				Intent i = new Intent();
				i.setClass(activity, ActivityManager.class);
				try {
					Intent intent = activity.getIntent();
					// push_dest selects which extras are forwarded: 0 the city; 4 city, show id
					// and partner id; 5 those plus act URL and title; 7 star id, image URL and
					// show count; 8 act id and name; any other value only the destination.
					if(intent != null && intent.hasExtra("push_dest")){
						i.putExtra("push_dest", intent.getIntExtra("push_dest", -1));
						switch(intent.getIntExtra("push_dest", -1)){
							case 0:
								i.putExtra("push_city", intent.getStringExtra("push_city"));
								break;
							case 4:
								i.putExtra("push_city", intent.getStringExtra("push_city"));
								i.putExtra("push_showid", intent.getIntExtra("push_showid", -1));
								i.putExtra("push_partnerid", intent.getIntExtra("push_partnerid", -1));
								break;
							case 5:
								i.putExtra("push_city", intent.getStringExtra("push_city"));
								i.putExtra("push_showid", intent.getIntExtra("push_showid", -1));
								i.putExtra("push_partnerid", intent.getIntExtra("push_partnerid", -1));
								i.putExtra("push_act_url", intent.getStringExtra("push_act_url"));
								i.putExtra("push_act_title", intent.getStringExtra("push_act_title"));
								break;
							case 7:
								i.putExtra("push_starid", intent.getIntExtra("push_starid", -1));
								i.putExtra("push_star_img_url", intent.getStringExtra("push_star_img_url"));
								i.putExtra("push_show_count", intent.getStringExtra("push_show_count"));
								break;
							case 8:
								i.putExtra("push_act_id", intent.getStringExtra("push_act_id"));
								i.putExtra("push_act_name", intent.getStringExtra("push_act_name"));
								break;
							default:
								break;
						}
					}
				} catch (Exception e) {
				}
				// The start runs even when reading the extras threw, so a bad push intent still
				// opens the main screen, possibly with only some extras.
				activity.startActivity(i);
				activity.finish();
				break;

			case 2 :
				if (activity.splashBitmap == null)
					activity.delayHandler.sendEmptyMessage(1);
				else
				{
					activity.logoView.setImageBitmap(activity.splashBitmap);
					activity.delayHandler.sendEmptyMessageDelayed(1, 2000L);
				}
				break;
		}
	}
}
