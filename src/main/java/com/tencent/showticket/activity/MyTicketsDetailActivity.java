/*
 * Shows the details of one order, identified by the order_id extra, with pay and cancel buttons.
 * onCreate shows loading, points the empty stub at the detail layout, and prepares a toast, a
 * progress dialog that outside touches do not dismiss, and a data manager. Only when an intent is
 * present does it then read the show extras, register for the continue-pay-success broadcast and
 * post the init task to run after 600 ms. loadOrderDetail queries the order with the account
 * credentials and routes the reply to a single QueryOrderResponse. startPay opens HtmlPayActivity
 * through ActivityManager's page stack; PaySuccessActivity later pops that page by the same title.
 */
package com.tencent.showticket.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.elife.asyn.DataResponse;
import com.tencent.elife.login.LoginManager;
import com.tencent.elife.login.WtAccount;
import com.tencent.showticket.R;
import com.tencent.showticket.bean.QueryOrderCgiBean;
import com.tencent.showticket.data.ShowDataManager;
import com.tencent.showticket.view.CustomToast;
import com.tencent.showticket.view.NetErrAndLoadView;

public class MyTicketsDetailActivity extends Activity {
    
    Context context;

    ViewStub emptyStub;
    NetErrAndLoadView loadView;
    private Handler handler;
    
    //演出和订单信息
    QueryOrderCgiBean order;
    /**
     * orderId, showName, showHall and showTime come from the launching intent's extras; each stays
     * null if there is no intent or the extra is missing.
     */
    String orderId;
    String showName;
    String showHall;
    String showTime;
    
    /** 电子票图片信息  */
    ImageView showImage;
    
    /** 订单信息 */
    RelativeLayout detailLayout;
    TextView showNameText;
    TextView showHallText;
    TextView ticketCountText;
    TextView ticketPriceText;
    TextView totalPriceText;
    TextView showTimeText;
    TextView statusText;
    RelativeLayout codeLayout;
    TextView orderNoText;
    TextView payTimeText;
    TextView userText;
    TextView phoneText;
    TextView addressText;
    TextView tipText;
    TextView remarkText;
    TextView extraText;
    LinearLayout extraLayout;
    TextView extraTitleText;
    TextView extraValueText;    
    
    /** 票务信息  */
    TextView seatText;
    TextView seatCountText;
    LinearLayout discountLayout;
    TextView discountText;//优惠信息
    LinearLayout refundLayout;
    TextView refundText;//退票信息
    
    LinearLayout buttonLayout;// 继续支付和退票按钮
    Button payButton;
    private Button cancelButton;
    
    //数据管理器
    ShowDataManager dataManager;
    
    ProgressDialog progressDialog;
    
    //自定义Toast
    CustomToast toast = null;
    
    //查询订单错误时，重试查询次数
    int retryCount = 0;
    
    /**
     * Listens for the action that PaySuccessActivity broadcasts, with the order id, when it is
     * destroyed.
     */
    private BroadcastReceiver continuePayReceiver = new PayResultReceiver(this);
    
    /** 点击事件处理  */
    private View.OnClickListener payClickListener = new TicketActionClickListener(this);
    
    /** 数据响应  */
    private DataResponse orderResponse = new QueryOrderResponse(this);
    
    /** 初始化界面组件  */
    final void initViews() {
        
        loadView.setOnRetryClickListener(new RefreshClickListener(this));
        
        // All lookups go through the content view, including views from the stub's detail layout;
        // findViewById returns null for any view not yet in the hierarchy.
        detailLayout = (RelativeLayout)findViewById(R.id.td_detail_layout);
        showNameText = (TextView)findViewById(R.id.td_info_show_text);
        showHallText = (TextView)findViewById(R.id.td_info_address_text);
        codeLayout = (RelativeLayout)findViewById(R.id.td_image_layout);
        showImage = (ImageView)findViewById(R.id.td_show_image);
        ticketCountText = (TextView)findViewById(R.id.td_info_count_text);
        ticketPriceText = (TextView)findViewById(R.id.td_info_price_text);
        totalPriceText = (TextView)findViewById(R.id.td_info_total_text);
        showTimeText = (TextView)findViewById(R.id.td_info_time_text);
        statusText = (TextView)findViewById(R.id.td_info_status_text);
        orderNoText = (TextView)findViewById(R.id.td_info_no_text);
        payTimeText = (TextView)findViewById(R.id.td_info_pay_time_text);
        userText = (TextView)findViewById(R.id.td_info_user_text);
        phoneText = (TextView)findViewById(R.id.td_info_phone_text);
        addressText = (TextView)findViewById(R.id.td_info_address2_text);
        tipText = (TextView)findViewById(R.id.td_info_tips_text);
        remarkText = (TextView)findViewById(R.id.td_info_demo_text);
        extraText = (TextView)findViewById(R.id.td_info_extra_text);
        extraLayout = (LinearLayout)findViewById(R.id.td_layout_extra);
        extraTitleText = (TextView)findViewById(R.id.td_info_extra_title_text);
        extraValueText = (TextView)findViewById(R.id.td_info_extra_value_text);                   

        seatText = (TextView)findViewById(R.id.td_ticket_seat_text);
        seatCountText = (TextView)findViewById(R.id.td_ticket_count_text);
        discountLayout = (LinearLayout)findViewById(R.id.td_layout_discount);
        discountText = (TextView)findViewById(R.id.td_ticket_discount_text);
        refundText = (TextView)findViewById(R.id.td_refund_text);
        refundLayout = (LinearLayout)findViewById(R.id.td_layout_refund);
        
        buttonLayout = (LinearLayout)findViewById(R.id.td_button_layout);
        payButton = (Button)findViewById(R.id.td_pay_button);
        cancelButton = (Button)findViewById(R.id.td_cancel_button);
        // The pay button uses the shared field listener, while the cancel button gets its own
        // listener instance.
        payButton.setOnClickListener(payClickListener);
        cancelButton.setOnClickListener(new CallTicketClickListener(this));
        
    }
    
    //启动网页支付   
    final void startPay(String payUrl, String payCall, String payTitle, Bundle payExtras) {        
        // payUrl is stored under url, payCall under call, and payTitle under login_key. payExtras
        // is merged in last, so any of its keys named url, call or login_key overwrite those
        // values.
        Intent intent = new Intent();
        intent.setClass(context, HtmlPayActivity.class);
        intent.putExtra("url", payUrl);
        intent.putExtra("call", payCall);
        intent.putExtra("login_key", payTitle);
        intent.putExtras(payExtras);
                
        //记录页面路由
        ActivityManager.pushPage(context.getString(R.string.act_order_pay_title), intent);
    }
    
    //读取订单详情
    final void loadOrderDetail() {
        WtAccount account = LoginManager.getInstance().getAccount();
        // Returns silently when logged out, leaving whatever the load view shows.
        if (null == account) {  return; }
        
        loadView.showLoading();
        // The same orderResponse instance is reused for every call.
        dataManager.queryOrder(orderResponse, orderId, account.getLsKey(), account.getUin());
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ticket_view_activity);
        
        handler = new Handler();
        
        loadView = (NetErrAndLoadView)findViewById(R.id.ta_load_view);        
        loadView.showLoading();
        
        emptyStub = (ViewStub)findViewById(R.id.tv_empty_stub);
        // setLayoutResource only takes effect before the stub is inflated, so it is set here,
        // ahead of the delayed init task.
        emptyStub.setLayoutResource(R.layout.ticket_detail_layout);
                
        context = this;
        
        toast = new CustomToast(this);
        
        order = null;
        
        progressDialog = new ProgressDialog(this);
        // Touches outside the dialog do not dismiss it; this setting does not change how the Back
        // key treats the dialog.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.loading));
        
        dataManager = new ShowDataManager(this);
        
        Intent intent = getIntent();
        // With no intent, neither the receiver nor the init task is set up, so the screen stays in
        // the loading state.
        if (null != intent) {
            orderId = intent.getStringExtra("order_id");
            showName = intent.getStringExtra("show_name");
            showHall = intent.getStringExtra("show_hall");
            showTime = intent.getStringExtra("show_time");
            
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.tencent.showticket.CONTINUE_PAY_SUCCESS");
            registerReceiver(continuePayReceiver, filter, "com.tencent.showticket.permission.SEND_BROADCAST", null);
            
            handler.postDelayed(new MyTicketsDetailInitTask(this), 600);
        }
    }
    
    @Override
    protected void onDestroy() { 
        // Removing all callbacks cancels the init task if it has not yet run.
        handler.removeCallbacksAndMessages(null);
        if (null != dataManager) {
            dataManager.release();
        }        
        
        unregisterReceiver(continuePayReceiver);
        
        super.onDestroy();        
    }
    
}
