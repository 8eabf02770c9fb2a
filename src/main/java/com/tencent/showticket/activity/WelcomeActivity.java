/*
 * Splash screen that starts the app's startup work. onCreate creates four data managers and an
 * image manager, starts location and statistics, and runs WelcomeStartTask on a background thread.
 * It also requests the city list and start banner, finishes the other tracked pages, and schedules
 * message 2 on WelcomeHandler after two seconds. syncMyCollects uploads the locally stored show
 * and star favourites, and onDestroy removes messages 1 and 2.
 */
package com.tencent.showticket.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.tencent.elife.login.LoginManager;
import com.tencent.elife.statis.NetStatisHelper;
import com.tencent.showticket.R;
import com.tencent.showticket.ShowTicketPreference;
import com.tencent.showticket.bean.CollectShowBean;
import com.tencent.showticket.bean.CollectStarBean;
import com.tencent.showticket.data.RequestParam.MyCollectParam;
import com.tencent.showticket.data.ShowDataManager;
import com.tencent.showticket.data.ShowImageManager;
import com.tencent.showticket.utils.AppUtils;
import com.tencent.showticket.utils.LBSManager;

import java.util.ArrayList;

public class WelcomeActivity extends Activity {
	ShowDataManager collectShowManager;//我的收藏数据请求
	ShowDataManager collectStarManager;
	ShowDataManager initManager;
	ShowDataManager syncManager;
	ShowImageManager imageManager;
	
	Handler delayHandler;
	boolean loaded;
	Bitmap splashBitmap;
	ImageView logoView;
	
	static Object lock=new Object();
	
	public WelcomeActivity(){
		loaded=false;
		splashBitmap=null;
		delayHandler=new WelcomeHandler(this);
	}
	
	/**
	 * 收藏的信息和后台交互
	 */
	final void syncMyCollects(){
		//是否首次进入
		boolean preFirst=ShowTicketPreference.getInstance().isFirstCome();
		
		String imei=AppUtils.readDeviceId(getApplicationContext());
		// firstFlag is sent as 1 on the first launch and 0 afterwards.
		int first=0;
		
		if(preFirst){
			first=1;
		}
		
		// The version tag is "app" plus the version name; the same version and uuid go into both
		// requests.
		String version="app"+AppUtils.getVersionName(this.getApplicationContext());
		String uuid=AppUtils.getOrCreateUuid();
		
		//同步收藏的演出
		MyCollectParam showClParam=new MyCollectParam();
		showClParam.deviceId = imei;
		showClParam.collectType = 1;
		showClParam.firstFlag = first;
		
		// Shows are joined as id_partId pairs separated by commas. For example, (5, part 2) and
		// (9, part 1) give "5_2,9_1"; a missing list gives an empty string.
		StringBuffer sb = new StringBuffer();
		ArrayList<CollectShowBean> showList = ShowTicketPreference.getInstance().loadCollectShowList();
		if (null != showList) {
			for (int i = 0; i < showList.size(); i++) {
				sb.append(showList.get(i).getId());
				sb.append("_");
				sb.append(showList.get(i).getPartId());
				if (i != showList.size() - 1) {
					sb.append(",");
				}
			}
		}
		showClParam.collectIds = sb.toString();
		
		showClParam.version=version;
		showClParam.uuid=uuid;
		// uin is filled only when an account is logged in.
		if(LoginManager.getInstance().getAccount()!=null){
			showClParam.uin=LoginManager.getInstance().getAccount().getUin();
		}
		// lastCreateTime comes from the last stored entry and stays unset for an empty or missing
		// list.
		if(showList!=null && showList.size()!=0){
			showClParam.lastCreateTime=showList.get(showList.size()-1).getCreateTime();
		}
		
		// preFirst is passed to the response as well, so the result handler knows whether this was
		// the first launch.
		CollectShowResponse response=new CollectShowResponse(this,preFirst);
		collectShowManager.getMyCollect(response, showClParam);
		
		//同步收藏的明星
		MyCollectParam starClParam=new MyCollectParam();
		starClParam.deviceId = imei;
		starClParam.collectType = 2;
		starClParam.firstFlag = first;
		// Stars are joined by id only, for example "3,7".
		StringBuffer sbStar = new StringBuffer();
		ArrayList<CollectStarBean> starList = ShowTicketPreference.getInstance().loadCollectStarList();
		if (null != starList) {
			for (int i = 0; i < starList.size(); i++) {
				sbStar.append(starList.get(i).getStarId());
				if (i != starList.size() - 1) {
					sbStar.append(",");
				}
			}
		}
		starClParam.collectIds = sbStar.toString();
		starClParam.version=version;
		starClParam.uuid=uuid;
		if(LoginManager.getInstance().getAccount()!=null){
			starClParam.uin=LoginManager.getInstance().getAccount().getUin();
		}
		if(starList!=null && starList.size()!=0){
			starClParam.lastCreateTime=starList.get(starList.size()-1).getCreateTime();
		}
		
		CollectStarResponse response2=new CollectStarResponse(this,preFirst);
		collectStarManager.getMyCollect(response2, starClParam);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_layout);
		logoView=(ImageView)this.findViewById(R.id.about_act_icon);
		collectShowManager=new ShowDataManager(this.getApplicationContext());
		collectStarManager=new ShowDataManager(this.getApplicationContext());
		initManager=new ShowDataManager(this.getApplicationContext());
		syncManager=new ShowDataManager(this.getApplicationContext());
		imageManager=new ShowImageManager(this.getApplicationContext());
		
		LBSManager.getInstance().init(this.getApplicationContext());
		LBSManager.getInstance().requestLocation();
		
		NetStatisHelper.getInstance().checkStatisReport();
		
		// WelcomeStartTask runs off the main thread, alongside the two network requests below.
		new Thread(new WelcomeStartTask(this)).start();
		
		WelcomeStartBannerResponse response1=new WelcomeStartBannerResponse(this);
		WelcomeCityListResponse response=new WelcomeCityListResponse(this);
		initManager.getCityList(response);
		syncManager.getStartBanner(response1);
		ActivityManager.finishAll();
		// Message 2 is delivered after 2000 ms, and WelcomeHandler decides what happens then.
		delayHandler.sendEmptyMessageDelayed(2, 2000);
	}

	@Override
	protected void onDestroy(){
		// Pending messages 1 and 2 are removed before destruction, so WelcomeHandler does not act
		// on a destroyed activity.
		if(delayHandler!=null){
			delayHandler.removeMessages(2);
			delayHandler.removeMessages(1);
		}
		super.onDestroy();
	}
}
