/*
 * Lists the shows the user has saved, read from the app's preference store. onCreate shows
 * loading, sets the empty-state layout and defers setup to an init task posted 600 ms later. On
 * later resumes, the list is rebuilt from the preference store so that changes made elsewhere
 * appear. The action button is disabled on entry and enabled again only when at least one saved
 * show is displayed.
 */
package com.tencent.showticket.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewStub;

import com.tencent.showticket.R;
import com.tencent.showticket.ShowTicketPreference;
import com.tencent.showticket.bean.CollectShowBean;
import com.tencent.showticket.view.MyTicketsView;
import com.tencent.showticket.view.NetErrAndLoadView;

import java.util.ArrayList;

public class MyCollectShowActivity extends Activity {
    
    MyTicketsView collectView;
    private Handler handler;

    boolean justCreated;
    ViewStub emptyStub;
    NetErrAndLoadView loadView;
        
    boolean loaded;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ticket_view_activity);
        
        handler = new Handler();
        
        loadView = (NetErrAndLoadView)findViewById(R.id.ta_load_view);        
        loadView.showLoading();
        emptyStub = (ViewStub)findViewById(R.id.tv_empty_stub);
        emptyStub.setLayoutResource(R.layout.no_collect_view_layout);
                
        justCreated = true;
        
        ActivityManager.disableActionButton();
        
        handler.postDelayed(new MyCollectShowInitTask(this), 600);
    }
    
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        ActivityManager.clearActionButton();
        
        if (null != collectView) {
            collectView.release();
        }
        
        super.onDestroy();
    }
    
    @Override
    protected void onResume() {
        
        super.onResume();
        
        // onCreate sets justCreated to true, so the first resume after creation skips this
        // rebuild. Only resumes after the flag has been cleared reload the list.
        if (! justCreated) {
            ActivityManager.disableActionButton();
            
            ArrayList list = ShowTicketPreference.getInstance().loadCollectShowList();
            if (null != list) {
                // Existing cards are removed first, so a rebuild does not append duplicates of the
                // cards already shown.
                collectView.removeAllViews();
                
                if (list.size() == 0) {
                    loadView.showError(R.string.sv_empty_hint);
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        CollectShowBean bean = (CollectShowBean)list.get(i);
                        collectView.addTicketCard(null, bean, 2);
                    }

                    if (list.size() != 0) {
                        ActivityManager.enableActionButton();
                    }
                }
            } else {
                // A null list is treated the same as an empty one: the empty hint is shown.
                loadView.showError(R.string.sv_empty_hint);
            }
        }
    }
}
