/*
 * Shows the purchased show tickets of the logged-in user. onCreate shows a loading state, points
 * the empty-state stub at its layout, creates the data manager, disables the shared action button
 * and posts an init task to run 600 ms later. loadTickets requests the ticket list with the
 * current account's credentials and passes the reply to a response object bound to this activity.
 * onDestroy cancels pending posts and releases the manager and the tickets view.
 */
package com.tencent.showticket.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewStub;

import com.tencent.elife.login.LoginManager;
import com.tencent.elife.login.WtAccount;
import com.tencent.showticket.R;
import com.tencent.showticket.data.ShowDataManager;
import com.tencent.showticket.view.MyTicketsView;
import com.tencent.showticket.view.NetErrAndLoadView;

import java.util.ArrayList;

public class MyBuyTicketsActivity extends Activity {
    
    MyTicketsView ticketsView;
    private Handler handler;
    
    ViewStub emptyStub;
    NetErrAndLoadView loadView;
    
    ArrayList tickets;
    
    private ShowDataManager dataManager;
    
    boolean loaded;
    
    //加载我的演出票
    final void loadTickets() {
        WtAccount account = LoginManager.getInstance().getAccount();
        // Without a logged-in account, no request is made and the load view is left unchanged.
        if (null == account) {  return; }
        
        loadView.showLoading();
        dataManager.getMyTicket(new MyTicketsResponse(this), account.getLsKey(), 
                account.getUin(), -1, -1);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        setContentView(R.layout.ticket_view_activity);
        
        handler = new Handler();
        
        loadView = (NetErrAndLoadView)findViewById(R.id.ta_load_view);        
        loadView.showLoading();        
        emptyStub = (ViewStub)findViewById(R.id.tv_empty_stub);
        emptyStub.setLayoutResource(R.layout.no_ticket_view_layout);
        
        loaded = false;
                
        dataManager = new ShowDataManager(this);
        
        ActivityManager.disableActionButton();
        
        handler.postDelayed(new MyBuyTicketsInitTask(this), 600);
    }
    
    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message, including the delayed init task
        // if the activity is destroyed within 600 ms.
        handler.removeCallbacksAndMessages(null);
        ActivityManager.clearActionButton();
        
        if (null != dataManager) {
            dataManager.release();
        }
        
        // ticketsView is not assigned in this class, so it can still be null if the activity is
        // destroyed before it is set.
        if (null != ticketsView) {
            ticketsView.unregisterPayReceiver(this);
            ticketsView.release();
        }
        
        super.onDestroy();
    }
}
