/*
 * Shows the stars the user follows. onCreate shows loading, sets the no-star empty layout,
 * disables the action button, registers a receiver for cancel-like broadcasts and posts the init
 * task to run after 600 ms. onDestroy undoes this setup. When the preference store then reports no
 * new star shows, it broadcasts star_have_new=false; MyShowActivity listens for that action to
 * update its star marker.
 */
package com.tencent.showticket.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.ViewStub;

import com.tencent.showticket.R;
import com.tencent.showticket.ShowTicketPreference;
import com.tencent.showticket.view.MyLikeStarView;
import com.tencent.showticket.view.NetErrAndLoadView;

import java.util.HashMap;

public class MyLikeStarActivity extends Activity {
    
    MyLikeStarView starView;
    private Handler handler;
    
    ViewStub emptyStub;
    NetErrAndLoadView loadView;
    
    HashMap stars;
    
    boolean loaded;
    
    private BroadcastReceiver cancelLikeReceiver = new CancelLikeStarReceiver(this);
        
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.ticket_view_activity);
        
        handler = new Handler();
        
        loadView = (NetErrAndLoadView)findViewById(R.id.ta_load_view);        
        loadView.showLoading();
        
        emptyStub = (ViewStub)findViewById(R.id.tv_empty_stub);
        emptyStub.setLayoutResource(R.layout.no_star_view_layout);
                
        ActivityManager.disableActionButton();
        
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tencent.showticket.CANCEL_LIKE_STAR");
        // Only senders holding this app's SEND_BROADCAST permission can reach the receiver. The
        // registration is matched by the unregisterReceiver call in onDestroy.
        registerReceiver(cancelLikeReceiver, filter, "com.tencent.showticket.permission.SEND_BROADCAST", null);
        
        handler.postDelayed(new MyLikeStarInitTask(this), 600);
    }
    
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        ActivityManager.clearActionButton();
        
        unregisterReceiver(cancelLikeReceiver);
        
        if (null != starView) {
            // starView is not assigned in this class, so the null check covers destruction before
            // it is set.
            starView.release();
            starView.clearNewMarks();
        }
        
        // The broadcast is sent only when nothing new remains. If new star shows still exist,
        // nothing is sent and listeners keep their current state.
        if (! (ShowTicketPreference.getInstance().hasNewStarShow())) {
            Intent intent = new Intent(); 
            intent.setAction("com.tencent.showticket.STAR_HAVA_NEW_ACTION");
            intent.putExtra("star_have_new", false);
            getApplicationContext().sendBroadcast(
                    intent, "com.tencent.showticket.permission.RECEIVE_BROADCAST");
        }
                
        super.onDestroy();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Back is left unhandled here instead of closing the screen; all other keys go to the
    	// superclass.
    	if (KeyEvent.KEYCODE_BACK == keyCode) {
    	    return false;
    	} else{
    		return super.onKeyDown(keyCode, event);
    	}
    }
    
    @Override
    protected void onResume() {        
        // Focus is requested on the star lists before super.onResume; this is skipped while
        // starView is still null.
        if (null != starView) {
            starView.focusListViews();
        }
                
        super.onResume();
    }
    
}
