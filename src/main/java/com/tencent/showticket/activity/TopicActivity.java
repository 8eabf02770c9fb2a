/*
 * Topic page showing star, drama and action grids, all filled from one topic data request.
 * onCreate builds the grids and listeners and starts the load. onResume sets the title, reloads
 * when needsReload is set, and handles a push intent once by posting a delayed launch runnable.
 * onDestroy releases the data manager and the star and drama adapters.
 */
package com.tencent.showticket.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.showticket.R;
import com.tencent.showticket.adapter.TopicActionGridAdapter;
import com.tencent.showticket.adapter.TopicDramaGridAdapter;
import com.tencent.showticket.adapter.TopicStarGridAdapter;
import com.tencent.showticket.bean.TopicDataBean;
import com.tencent.showticket.data.ShowDataManager;
import com.tencent.showticket.view.CustomGridView;
import com.tencent.showticket.view.NetErrAndLoadView;

public class TopicActivity extends Activity {
	Context context;
	
	private CustomGridView starGrid;
	private Handler handler;
	private ShowDataManager dataManager;
	NetErrAndLoadView loadView;
	TopicStarGridAdapter starAdapter;
	CustomGridView dramaGrid;
	TopicDramaGridAdapter dramaAdapter;
	CustomGridView actionGrid;
	TopicActionGridAdapter actionAdapter;
	
	TopicDataBean topicData;
	/**
	 * Set elsewhere to ask for a reload; onResume clears it before loading, so each request
	 * triggers one load.
	 */
	boolean needsReload;
	Button button;
	TextView emptyView;
	TextView statusView;
	
	/**
	 * The intent that started this activity. It is kept until its push destination has been
	 * handled, then set to null so later resumes do not repeat the launch.
	 */
	private Intent pendingIntent = null;
	
	/**
	 * Shows the loading view and sends the topic request; TopicDataResponse receives the result
	 * with a reference to this activity.
	 */
	final void loadTopicData(){
		loadView.showLoading();
		dataManager.getTopicData(new TopicDataResponse(this));
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_layout);
        
        context=this;
        
        handler = new Handler();
        
        // 解析push消息启动的intent
		pendingIntent=getIntent();
        
        needsReload=false;
        dataManager = new ShowDataManager(this);
        loadView = (NetErrAndLoadView)this.findViewById(R.id.load_view);
        
        starGrid = (CustomGridView)this.findViewById(R.id.star_grid);
        // The screen width in pixels is read once and passed to all three grid adapters.
        DisplayMetrics metrics=new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        starAdapter=new TopicStarGridAdapter(this, metrics.widthPixels);
        starGrid.setAdapter(starAdapter);
        
        dramaGrid = (CustomGridView)this.findViewById(R.id.drama_grid);
        dramaAdapter=new TopicDramaGridAdapter(this, metrics.widthPixels);
        dramaGrid.setAdapter(dramaAdapter);
        
        actionGrid = (CustomGridView)this.findViewById(R.id.act_grid);
        actionAdapter=new TopicActionGridAdapter(this, metrics.widthPixels);
        actionGrid.setAdapter(actionAdapter);
        
        button = (Button) this.findViewById(R.id.star_detail);
        emptyView=(TextView)this.findViewById(R.id.map_empty_view);
        statusView=(TextView)this.findViewById(R.id.status_view);
        
        loadView.setOnRetryClickListener(new TopicRefreshClickListener(this));
        button.setOnClickListener(new TopicStarMoreClickListener(this));
        starGrid.setOnItemClickListener(new TopicStarItemClickListener(this));
        dramaGrid.setOnItemClickListener(new TopicDramaItemClickListener(this));
        actionGrid.setOnItemClickListener(new TopicActionItemClickListener(this));
        
        loadTopicData();
    }

	@Override
	protected void onDestroy(){
		super.onDestroy();
		
		if(dataManager!=null){
			dataManager.release();
		}
		
		if(starAdapter!=null){
			starAdapter.release();
		}
		
		if(dramaAdapter!=null){
			dramaAdapter.release();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result=false;
		
		switch(keyCode){
			// Back is reported as unhandled without calling super, so the default Activity back
			// handling is skipped here.
			case KeyEvent.KEYCODE_BACK:
				result= false;
				break;
			default:
				result=super.onKeyDown(keyCode, event);
		}
		
		return result;
	}

	@Override
	protected void onResume() {
		ActivityManager.setTitleText(context.getString(R.string.topic_title));
		
		if(needsReload){
			needsReload=false;
			loadTopicData();
		}
		
		try{
			this.starGrid.requestFocus();
			this.dramaGrid.requestFocus();
			this.actionGrid.requestFocus();
		}catch(Exception e){
			
		}

		try {
			//处理push消息启动
			if (null != pendingIntent 
					&& pendingIntent.hasExtra("push_dest")) {
				int dest = pendingIntent.getIntExtra("push_dest", -1);
				switch (dest) {
				case 7:
					int starId = pendingIntent.getIntExtra("push_starid", -1);
					String starUrl=pendingIntent.getStringExtra("push_star_img_url");
					String starOrder=pendingIntent.getStringExtra("push_show_count");
					// pendingIntent is cleared only when push_starid is present. A star push
					// without it stays pending and is checked again on the next resume.
					if(starId != -1){
						pendingIntent = null;
						// The launch runs 300 ms later on the handler, after this resume has
						// finished.
						handler.postDelayed(new TopicStarLaunchRunnable(this, starId, starUrl, starOrder), 300);
					}
					break;
				case 8:
					String actId = pendingIntent.getStringExtra("push_act_id");
					String actName = pendingIntent.getStringExtra("push_act_name");
					// Both id and name must be non-empty. For example, a push with an id but no
					// name is left pending.
					if (!TextUtils.isEmpty(actId)&& !TextUtils.isEmpty(actName)) {
						pendingIntent = null;
						handler.postDelayed(new TopicActLaunchRunnable(this, actId, actName), 300);
					}
					break;
				default:
					break;
				}
			}
		} catch (Exception e) {
		}
		// super.onResume runs last; the catch around push handling means a failure there never
		// prevents it.
		super.onResume();
	}
}
