/*
 * Main screen: a TabHost with four tabs added in the order hot shows, show set, topics, mine, so
 * their indexes run from 0 to 3. The launching intent's "push_dest" value decides which push
 * extras each tab's activity receives and which tab is selected at start. onCreate also registers
 * the app id with the IWXAPI, starts auto login when enabled, registers a permission-guarded
 * receiver, starts MainInitTask on a new thread and resends stored feedback once per process.
 * onResume redraws the unread hint on the mine tab, and onDestroy releases shared managers, logs
 * out and cleans the cache.
 */
package com.tencent.showticket.activity;

import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.tencent.elife.login.LoginManager;
import com.tencent.elife.login.LoginPreference;
import com.tencent.elife.statis.NetStatisHelper;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.showticket.AppConfig;
import com.tencent.showticket.R;
import com.tencent.showticket.ShowTicketPreference;
import com.tencent.showticket.data.ShowDataManager;
import com.tencent.showticket.utils.AddressUtils;
import com.tencent.showticket.utils.CityUtils;
import com.tencent.showticket.utils.LBSManager;

public class MainActivity extends TabActivity {

	/**
	 * Reassigned by each onCreate, so it refers to the tab host of the most recently created
	 * instance.
	 */
	public static TabHost	tabHost;
	Context					context;
	

	String					appId	= "";
	String uin	= "";
	double					latitude	= 0;
	double					longitude	= 0;

	String					city		= "";
	String district	= "";
	String channel	= "";
	String macAddress	= "";

	int						netTypeCode	= 0;

	private BroadcastReceiver newShowReceiver   = new MainNewActionReceiver(this);
	
	private ShowDataManager showDataManager;
	
	/**
	 * -1 means no push destination. setupTabs copies the launching intent's value here, and
	 * onCreate then uses it to choose the starting tab.
	 */
	private int 			pushDest = -1;

	private void setupTabs() {

		LayoutInflater inflater = LayoutInflater.from( context );
		Intent in = this.getIntent();

		Intent intent = new Intent( context, HotShowActivity.class );
		try {
			if ( in != null && in.hasExtra( "push_dest" ) ) {
				pushDest = in.getIntExtra( "push_dest", -1 );
				intent.putExtra( "push_dest", pushDest );

				// For push_dest 0 only the city is copied, 4 also copies the show and partner ids,
				// and 5 adds the activity address and title. Any other value copies only push_dest
				// itself.
				switch ( pushDest ) {
					case 0: {
						intent.putExtra( "push_city", in.getStringExtra( "push_city" ) );
					}
						break;
					case 4: {
						intent.putExtra( "push_city", in.getStringExtra( "push_city" ) );
						intent.putExtra( "push_showid", in.getIntExtra( "push_showid", -1 ) );
						intent.putExtra( "push_partnerid", in.getIntExtra( "push_partnerid", -1 ) );
					}
						break;
					case 5: {
						intent.putExtra( "push_city", in.getStringExtra( "push_city" ) );
						intent.putExtra( "push_showid", in.getIntExtra( "push_showid", -1 ) );
						intent.putExtra( "push_partnerid", in.getIntExtra( "push_partnerid", -1 ) );

						intent.putExtra( "push_act_url", in.getStringExtra( "push_act_url" ) );
						intent.putExtra( "push_act_title", in.getStringExtra( "push_act_title" ) );
					}
						break;
					default:
						break;
				}
			}
		} catch ( Exception e ) {

		}

		// Tab content is an Intent, so the copied extras reach the tab's activity when it starts.
		tabHost.addTab( tabHost.newTabSpec( AppConfig.TAG.hotShowTag ).setIndicator( createTabView( inflater, AppConfig.TAG.hotShowTag ) ).setContent( intent ) );

		tabHost.addTab( tabHost.newTabSpec( AppConfig.TAG.showSetTag ).setIndicator( createTabView( inflater, AppConfig.TAG.showSetTag ) ).setContent( new Intent( context, ShowSetActivity.class ) ) );

		Intent intentTopic = new Intent( context, TopicActivity.class );
		try {
			if ( in != null && in.hasExtra( "push_dest" ) ) {
				pushDest = in.getIntExtra( "push_dest", -1 );
				intentTopic.putExtra( "push_dest", pushDest );

				// The topic tab gets star data for push_dest 7, and the activity id and name for
				// 8.
				switch ( pushDest ) {
					case 7: {
						intentTopic.putExtra( "push_starid", in.getIntExtra( "push_starid", -1 ) );
						intentTopic.putExtra( "push_star_img_url", in.getStringExtra( "push_star_img_url" ) );
						intentTopic.putExtra( "push_show_count", in.getStringExtra( "push_show_count" ) );
					}
						break;
					case 8: {
						intentTopic.putExtra( "push_act_id", in.getStringExtra( "push_act_id" ) );
						intentTopic.putExtra( "push_act_name", in.getStringExtra( "push_act_name" ) );
					}
						break;
					default:
						break;
				}
			}
		} catch ( Exception e ) {

		}

		tabHost.addTab( tabHost.newTabSpec( AppConfig.TAG.topicTag ).setIndicator( createTabView( inflater, AppConfig.TAG.topicTag ) ).setContent( intentTopic ) );

		Intent intentMyShow = new Intent( context, MyShowActivity.class );
		try {
			if ( in != null && in.hasExtra( "push_dest" ) ) {
				pushDest = in.getIntExtra( "push_dest", -1 );
				// The mine tab receives only push_dest.
				intentMyShow.putExtra( "push_dest", pushDest );
			}
		} catch ( Exception e ) {

		}
		tabHost.addTab( tabHost.newTabSpec( AppConfig.TAG.mineTag ).setIndicator( createTabView( inflater, AppConfig.TAG.mineTag ) ).setContent( intentMyShow ) );

	}

	private View createTabView( LayoutInflater inflater, String tag ) {
		View convertView = inflater.inflate( R.layout.tab_layout, null );
		ImageView icon = ( ImageView ) convertView.findViewById( R.id.imgview_tabIcon );
		TextView title = ( TextView ) convertView.findViewById( R.id.txtview_tabTitle );
		ImageView hint = ( ImageView ) convertView.findViewById( R.id.imgview_tabHint );
		hint.setVisibility( View.GONE );

		// The icon's tag marks the tab that may show the unread hint
		if ( tag.equals( AppConfig.TAG.hotShowTag ) ) {
			icon.setImageResource( R.drawable.tab_icon_hot );
			icon.setTag( false );
			title.setText( R.string.tab_hot );
		} else if ( tag.equals( AppConfig.TAG.showSetTag ) ) {
			icon.setImageResource( R.drawable.tab_icon_show );
			icon.setTag( false );
			title.setText( R.string.tab_showset );
		} else if ( tag.equals( AppConfig.TAG.topicTag ) ) {
			icon.setImageResource( R.drawable.tab_icon_topic );
			icon.setTag( false );
			title.setText( R.string.topic_tab_topic );
		} else if ( tag.equals( AppConfig.TAG.mineTag ) ) {
			icon.setImageResource( R.drawable.tab_icon_mine );
			icon.setTag( true );
			title.setText( R.string.tab_mine );
		}

		return convertView;
	}

	public static void sendFeedback( String params ) {
		// The flag is set before the thread starts, so the check in onCreate skips resending while
		// this process lives.
		AppConfig.FEEDBACK.feedbackEnabled = true;
		new Thread( new FeedbackPollTask( params ) ).start();
	}

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_main );
		context = this;
		tabHost = getTabHost();
		
		
		IWXAPI api = WXAPIFactory.createWXAPI(MainActivity.this, null);
		api.registerApp(AppConfig.APP.wxAppId);
		

		showDataManager = new ShowDataManager(getApplicationContext());

		setupTabs();
		

		IntentFilter filter =  new IntentFilter();
		filter.addAction( "com.tencent.showticket.HAVE_NEW_ACTION" );
		// Only senders holding this permission can deliver the "HAVE_NEW_ACTION" broadcast to
		// newShowReceiver.
		String permission = "com.tencent.showticket.permission.SEND_BROADCAST";
		registerReceiver(newShowReceiver, filter, permission, null);
		

		if ( LoginPreference.getInstance().getAutoLoginSetting() ) {
			showDataManager.autoLogin( new MainLoginResponse( MainActivity.this ) );
		}
		
		// setupTabs must run first because it sets pushDest. Values 0 and 1 select the tab with
		// the same index, 2 and 3 select mine (index 3), and 6 to 8 select topics (index 2). -1
		// and other values keep the current tab.
		switch ( pushDest ) {
			case 0:
				tabHost.setCurrentTab( 0 );
				break;

			case 1:
				tabHost.setCurrentTab( 1 );
				break;
			case 2:
				tabHost.setCurrentTab( 3 );
				break;
			case 3:
				tabHost.setCurrentTab( 3 );
				break;
			case 6:
			case 7:
			case 8:
				tabHost.setCurrentTab( 2 );
				break;

			default:
				break;
		}

		MainInitTask mainInitTask = new MainInitTask( MainActivity.this );
		new Thread( mainInitTask ).start();
		
		// Stored feedback parameters are sent only if no feedback thread has started in this
		// process; an empty value sends nothing.
		if(!AppConfig.FEEDBACK.feedbackEnabled){
			String feedback = ShowTicketPreference.getInstance().getFeedbackParams();
			if ( !TextUtils.isEmpty( feedback ) ) {
				sendFeedback( feedback );
			}
		}
		

	}

	@Override
	protected void onDestroy() {
		// One try block wraps every release step, so the first step that throws ends the sequence;
		// super.onDestroy still runs.
		try {
			if ( LBSManager.getInstance() != null ) {
				LBSManager.getInstance().release();
			}
			if ( LoginManager.getInstance() != null ) {
				LoginManager.getInstance().logout();
			}
			if ( showDataManager != null ) {
				showDataManager.release();
			}
			CityUtils.release();
			AddressUtils.releaseAddressList();
			// Cache cleaning runs on its own thread, off the UI thread.
			new Thread( new CacheCleanTask( this ) ).start();
			NetStatisHelper.getInstance().save();
			
			unregisterReceiver(newShowReceiver);

		} catch ( Exception e ) {
		}

		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// First hides the hint on every tab whose icon tag is true, which is only mine. It then
		// shows the hint there again if the preference reports an unread collect, so the hint
		// follows the preference on every resume. The Boolean cast relies on createTabView tagging
		// every tab icon.
		for ( int  i = 0; i < tabHost.getTabWidget().getChildCount(); i++ ) {
			if ( ( Boolean ) ( ( ImageView ) tabHost.getTabWidget().getChildAt( i ).findViewById( R.id.imgview_tabIcon ) ).getTag() ) {
				( ( ImageView ) tabHost.getTabWidget().getChildAt( i ).findViewById( R.id.imgview_tabHint ) ).setVisibility( View.GONE );
			}
		}
		if ( ShowTicketPreference.getInstance().hasUnreadCollect() ) {
			for ( int i= 0; i < tabHost.getTabWidget().getChildCount(); i++ ) {
				if ( ( Boolean ) ( ( ImageView ) tabHost.getTabWidget().getChildAt( i ).findViewById( R.id.imgview_tabIcon ) ).getTag() ) {
					( ( ImageView ) tabHost.getTabWidget().getChildAt( i ).findViewById( R.id.imgview_tabHint ) ).setVisibility( View.VISIBLE );
				}
			}
		}
		super.onResume();
	}
}
