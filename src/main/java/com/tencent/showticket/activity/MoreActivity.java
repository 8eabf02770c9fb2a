/*
 * Builds the "more" screen. onCreate inflates the layout, creates a custom toast, gives each row
 * and button its own listener object, then starts a background version-check thread. Two switches
 * read from the channel.ini asset control whether the update row and the recommend button are
 * shown; each control is hidden when its value is exactly "0". The Back key is left unhandled here
 * rather than closing the activity.
 */
package com.tencent.showticket.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.showticket.R;
import com.tencent.showticket.utils.PropertyReader;
import com.tencent.showticket.view.CustomToast;

import java.io.IOException;

/**
 * @brief 更多界面
 */
public class MoreActivity extends Activity {
    
    Context context = null;
    
    private LinearLayout updateLayout = null;
    ImageView logoImage = null;
    private Button clearCacheButton = null;
    private Button callServiceButton = null;
    
    ProgressDialog progressDialog = null;
    AlertDialog clearCacheDialog = null;
    AlertDialog callServiceDialog = null;
    
    private Button feedbackButton = null;         ///< 意见反馈按钮
    private Button recommendButton = null;        ///< 软件推荐
    
    private LinearLayout recommendLayout = null;
        
    private ImageButton aboutButton = null;       ///< 关于按钮
    
    CustomToast toast = null;
    
    /**
     * Both objects are created when the fields are initialised, so they exist before initViews
     * attaches this listener; each receives this activity at construction.
     */
    private View.OnClickListener itemClickListener = new MoreAboutClickListener(this);
    Handler handler = new MoreMessageHandler(this);
    
    /**
     * Each call creates and starts a new thread; onCreate is the only caller here, so one check
     * runs each time the activity is created.
     */
    private void startBackgroundTask() {
        MoreVersionCheckThread checkThread = new MoreVersionCheckThread(this);
        checkThread.start();
    }
        
    private void initViews() {
        updateLayout = (LinearLayout)findViewById(R.id.more_update_layout);
        logoImage = (ImageView)findViewById(R.id.more_logo_image);
        clearCacheButton = (Button)findViewById(R.id.more_feedback_btn);
        callServiceButton = (Button)findViewById(R.id.more_about_btn);
        
        feedbackButton = (Button)findViewById(R.id.more_share_btn);
        recommendButton = (Button)findViewById(R.id.more_recommend_btn);
        recommendLayout = (LinearLayout)findViewById(R.id.more_recommend_guixian_layout);
        
        aboutButton = (ImageButton)findViewById(R.id.more_close_btn);
        
        // Both switches default to "0", so if the asset cannot be read, both controls end up
        // hidden.
        String updateSwitch = "0";
        String recommendSwitch = "0";
        try {
            PropertyReader reader = PropertyReader.fromAssets("channel.ini", getApplicationContext());
            // The empty first argument is passed unchanged for both keys. trim() strips
            // surrounding whitespace, so a stored " 0 " still counts as off.
            updateSwitch = reader.getValue("", "UPDATE_SWITCH").trim();
            recommendSwitch = reader.getValue("", "SOFTWARE_RECOMMEND").trim();
            
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        // 更新开关
        if ((null != updateSwitch) && (updateSwitch.equals("0"))) {
            updateLayout.setVisibility(View.GONE);
        }
        // 软件推荐开关
        if ((null != recommendSwitch) && (recommendSwitch.equals("0"))) {
            recommendButton.setVisibility(View.GONE);
        }
        
        updateLayout.setOnClickListener(new MoreUpdateClickListener(this));
        clearCacheButton.setOnClickListener(new ClearCacheClickListener(this));
        callServiceButton.setOnClickListener(new CallConfirmClickListener(this)); 
        feedbackButton.setOnClickListener(new FeedbackClickListener(this));
        recommendButton.setOnClickListener(new SoftRecommendClickListener(this));
        
        // The recommend row and the about button share one listener instance.
        recommendLayout.setOnClickListener(itemClickListener);
        aboutButton.setOnClickListener(itemClickListener);
    }
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_activity);
        
        context = this;
        
        toast = new CustomToast(this);
        
        // initViews must run after setContentView, because every lookup in it goes through
        // findViewById on the inflated layout.
        initViews();
        
        startBackgroundTask();
    }
    
    @Override
    protected void onDestroy() {

        super.onDestroy();
    }
    
    /** 
     * @brief onKeyDown 屏蔽返回键
     * @param keyCode
     * @param event
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Returning false without calling super skips the activity's default Back handling, so
    	// this screen does not close itself on Back. Every other key goes to the superclass.
    	if (KeyEvent.KEYCODE_BACK == keyCode) {
    	    return false;
    	} else{
    		return super.onKeyDown(keyCode, event);
    	}
    }
        
    @Override
    protected void onResume() {
                
        super.onResume();
    }
}
