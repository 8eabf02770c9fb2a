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
    private Button feedbackButton = null;
    private Button aboutButton = null;
    
    ProgressDialog progressDialog = null;
    AlertDialog updateDialog = null;
    AlertDialog exitDialog = null;
    
    private Button shareButton = null;            ///< 分享按钮
    private Button recommendButton = null;        ///< 软件推荐
    
    private LinearLayout recommendLayout = null;
        
    private ImageButton closeButton = null;       ///< 关闭按钮
    
    CustomToast toast = null;
    
    private View.OnClickListener itemClickListener = new MoreAboutClickListener(this);
    Handler handler = new MoreMessageHandler(this);
    
    /**
     * Runs the version check on its own thread so onCreate does not wait for it.
     */
    private void startBackgroundTask() {
        MoreVersionCheckThread checkThread = new MoreVersionCheckThread(this);
        checkThread.start();
    }
        
    private void initViews() {
        updateLayout = (LinearLayout)findViewById(R.id.more_update_layout);
        logoImage = (ImageView)findViewById(R.id.more_logo_image);
        feedbackButton = (Button)findViewById(R.id.more_feedback_btn);
        aboutButton = (Button)findViewById(R.id.more_about_btn);
        
        shareButton = (Button)findViewById(R.id.more_share_btn);
        recommendButton = (Button)findViewById(R.id.more_recommend_btn);
        recommendLayout = (LinearLayout)findViewById(R.id.more_recommend_guixian_layout);
        
        closeButton = (ImageButton)findViewById(R.id.more_close_btn);
        
        // Both switches default to "0", so if channel.ini cannot be read, the update row and the
        // recommend button end up hidden.
        String updateSwitch = "0";
        String recommendSwitch = "0";
        try {
            PropertyReader reader = PropertyReader.fromAssets("channel.ini", getApplicationContext());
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
        feedbackButton.setOnClickListener(new MoreExitClickListener(this));
        aboutButton.setOnClickListener(new CallConfirmClickListener(this)); 
        shareButton.setOnClickListener(new FeedbackClickListener(this));
        recommendButton.setOnClickListener(new SoftRecommendClickListener(this));
        
        // The recommend row and the close button share one listener instance.
        recommendLayout.setOnClickListener(itemClickListener);
        closeButton.setOnClickListener(itemClickListener);
    }
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_activity);
        
        context = this;
        
        toast = new CustomToast(this);
        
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
    	// Returning false without calling super skips Activity's default back handling, so back
    	// does not finish this activity here.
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
