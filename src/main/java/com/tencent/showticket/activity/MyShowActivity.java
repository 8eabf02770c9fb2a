/*
 * Hosts the user's profile tab: account nickname, avatar and login/logout button, plus entries for
 * saved shows and followed stars, each with a marker for new content. Every onResume sets the
 * title, refreshes account info and syncs both markers with the preference store; when nothing is
 * new, it broadcasts have_new=false. A receiver registered in onCreate listens for the star-news
 * action that MyLikeStarActivity sends. The launching intent is kept so that a push destination
 * can be acted on once, at a later resume.
 */
package com.tencent.showticket.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.elife.login.LoginManager;
import com.tencent.elife.login.WtAccount;
import com.tencent.showticket.R;
import com.tencent.showticket.ShowTicketPreference;
import com.tencent.showticket.data.ShowDataManager;

public class MyShowActivity extends Activity {

    Context context;
    
    private Handler handler;
    
    private FrameLayout avatarLayout;
    Button loginButton = null;
    TextView nickNameText = null;
    ImageView faceImage = null;
    AlertDialog logoutDialog = null;
    
    private FrameLayout ticketLayout;
    ImageView newTicketDot;
    
    private FrameLayout starLayout;
    ImageView newStarDot;
    
    private ShowDataManager dataManager = null;
    
    private Intent pushIntent = null;
    
    /**
     * One listener instance is shared by the login button and the avatar image.
     */
    private View.OnClickListener clickListener = new LogoutClickListener(this);
    
    private BroadcastReceiver haveNewReceiver = new StarNewsReceiver(this);
    
    /**
     * With no account, shows the not-logged-in hint, a login label and the default face. With an
     * account, shows its nickname and a logout label. The face comes from the account if it is
     * already set; otherwise it is requested asynchronously, with a response bound to this
     * activity and that account.
     */
    private void refreshAccountInfo() {
        WtAccount account = LoginManager.getInstance().getAccount();
        if (null == account) {
            nickNameText.setText(R.string.account_not_login_hint);
            loginButton.setText(R.string.button_login);
            faceImage.setImageResource(R.drawable.uin_face);
        } else {
            nickNameText.setText(account.getNickName());
            loginButton.setText(R.string.profile_logout_btn);
            
            Bitmap icon = account.getFaceIcon();
            if (null != icon) {
                faceImage.setImageBitmap(icon);
            } else {
                dataManager.queryQQInfo(new FaceIconResponse(this, account), 
                        account.getLsKey(), account.getUin());
            }
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_show_activity);
                
        context = this;
        
        handler = new Handler();

        dataManager = new ShowDataManager(this);
        
        avatarLayout = (FrameLayout)findViewById(R.id.ms_avatar_layout);
        ticketLayout = (FrameLayout)findViewById(R.id.ms_ticket_layout);
        newTicketDot = (ImageView)findViewById(R.id.ms_ticket_new_dot);
        starLayout = (FrameLayout)findViewById(R.id.ms_star_layout);
        newStarDot = (ImageView)findViewById(R.id.ms_star_new_dot);
        
        loginButton = (Button)findViewById(R.id.ap_login_btn);
        nickNameText = (TextView)findViewById(R.id.ap_nickname_text);
        faceImage = (ImageView)findViewById(R.id.ap_face_image);
        
        loginButton.setOnClickListener(clickListener);
        faceImage.setOnClickListener(clickListener);
        
        avatarLayout.setOnClickListener(new MyShowLoginClickListener(this));
        ticketLayout.setOnClickListener(new CollectShowClickListener(this));    
        starLayout.setOnClickListener(new LikeStarClickListener(this));
          
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tencent.showticket.STAR_HAVA_NEW_ACTION");
        
        // Senders must hold this app's SEND_BROADCAST permission; onDestroy unregisters the
        // receiver.
        registerReceiver(haveNewReceiver, filter, "com.tencent.showticket.permission.SEND_BROADCAST", null);
              
        // Installs a listener for the shared right-hand action through ActivityManager each time
        // this activity is created.
        ActivityManager.setRightClickListener(new MoreClickListener(this));
        
        //保存PUSH信息
        pushIntent = getIntent();
        
    }
    
    @Override
    protected void onDestroy() {
        // Wrapped so that a failure to release or unregister is only logged and super.onDestroy
        // still runs. For example, unregisterReceiver throws IllegalArgumentException for a
        // receiver that is not registered.
        try {
            if (null != dataManager) {
                dataManager.release();
            }
            unregisterReceiver(haveNewReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        super.onDestroy();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if (KeyEvent.KEYCODE_BACK == keyCode) {
    	    return false;
    	} else{
    		return super.onKeyDown(keyCode, event);
    	}
    }
    
    @Override
    protected void onResume() {
        ActivityManager.setTitleText(context.getString(R.string.act_main_tab_myshow));
        refreshAccountInfo();
        
        // The outer split only decides whether to broadcast. Inside the first branch, each marker
        // follows its own flag: hasNew true with hasNewStar false shows the ticket dot and hides
        // the star dot.
        boolean hasNew = ShowTicketPreference.getInstance().hasUnreadCollectShow();
        boolean hasNewStar = ShowTicketPreference.getInstance().hasNewStarShow();

        if (hasNew || hasNewStar) {
            if (hasNew) {
                newTicketDot.setVisibility(View.VISIBLE);
            } else {
                newTicketDot.setVisibility(View.GONE);
            }
            if (hasNewStar) {
                newStarDot.setVisibility(View.VISIBLE);
            } else {
                newStarDot.setVisibility(View.GONE);
            }
        } else {
            newTicketDot.setVisibility(View.GONE);
            newStarDot.setVisibility(View.GONE);
            
            // Sent only when neither kind of new content exists, to tell listeners that nothing is
            // new. Receivers must hold RECEIVE_BROADCAST.
            Intent intent = new Intent(); 
            intent.setAction("com.tencent.showticket.HAVE_NEW_ACTION");
            intent.putExtra("have_new", false);
            
            context.sendBroadcast(intent, "com.tencent.showticket.permission.RECEIVE_BROADCAST");
        }
        
        //处理PUSH消息
        try {
            // Only destination 3 is acted on. pushIntent is cleared first, so the
            // MoreActivityRunnable is posted just once, 300 ms later, and later resumes skip it.
            // Other destinations keep the intent, and any exception here is swallowed.
            if ((null != pushIntent) && (pushIntent.hasExtra("push_dest"))) {
                int dest = pushIntent.getIntExtra("push_dest", -1);
                switch (dest) {
                    case 3 :
                        pushIntent = null;
                        handler.postDelayed(new MoreActivityRunnable(this), 300);
                        break;
                    default :
                        break;
                }
            }
        } catch (Exception e) {
        }
                
        super.onResume();
    }
}
