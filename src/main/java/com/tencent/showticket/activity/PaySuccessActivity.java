/*
 * Confirmation screen shown after a payment. onCreate pops the pay page from ActivityManager's
 * stack, reads show, price, count, discount and order values from the intent extras, and binds the
 * views. onResume fills the views in, so their text is rebuilt every time the screen returns. The
 * price and discount lines are styled with colour and size spans placed by character position.
 * When destroyed, the activity broadcasts the order id so the order detail screen can refresh.
 */
package com.tencent.showticket.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.showticket.R;
import com.tencent.showticket.utils.DateUtils;
import com.tencent.showticket.utils.PriceUtils;

public class PaySuccessActivity extends Activity {
    
    private Context context = null;
    
    private TextView showNameText = null;
    private TextView showHallText = null;
    private TextView showTimeText = null;
    private TextView priceText = null;
    private TextView discountText = null;
    
    private String showName = null;
    private String showHall = null;
    private int ticketPrice = 0;
    private int ticketCount = 0;
    private String showTime = null;
    private int vipCount = 0;
    private int greenCount = 0;
    private String fqbCode = null;
    
    private Button continueButton = null;
    
    private LinearLayout discountLayout = null;
    
    String orderId = null;
    
    /** 生成优惠信息  */
    private Spannable buildDiscountText(int type, String code) {
        
        String card = null;
        if (1 == type) {
            card = getString(R.string.order_vip_card_title);
        } else if (2 == type) {
            card = getString(R.string.order_green_card_title);
        } else if (3 == type) {
            card = getString(R.string.order_fait_title);
        }
        
        String discount = getString(R.string.list_promotion_hint, card, code);
        Spannable spannable = new SpannableString(discount);
       
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.fav_new)), 0, discount.indexOf(code), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);        
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.fav_price)), 
                discount.indexOf(code), discount.indexOf(code) + code.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.fav_new)), 
                discount.indexOf(code) + code.length() + 2, discount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        
        return spannable;
    }
    
    /**
     * Returns true once all extras are read. If anything throws, for example because getExtras()
     * returns null for an intent without extras, false is returned and the fields not yet read
     * keep their defaults: null strings and zero counts.
     */
    private boolean readIntentExtras() {
        boolean ret = false;
        
        try {
            Bundle extras = getIntent().getExtras();
            showName = extras.getString("show_name");
            showHall = extras.getString("show_hall");
            showTime = extras.getString("show_time");
            ticketPrice = extras.getInt("ticket_price", 0);
            ticketCount = extras.getInt("iNum", 0);
            vipCount = extras.getInt("vip", 0);
            greenCount = extras.getInt("green", 0);
            fqbCode = extras.getString("fqb");
            orderId = extras.getString("order_id");
            
            ret = true;
        } catch (Exception e) {
            e.printStackTrace();
            ret = false;
        }
        
        return ret;
    }
    
    private void updateViews() {
    	
        // Each value is applied only when present; a missing value leaves the layout's own text in
        // place.
        if (!TextUtils.isEmpty(showName)) {
           showNameText.setText(showName);
        }
        if (!TextUtils.isEmpty(showHall)) {
            showHallText.setText(showHall);
        }
        if (!TextUtils.isEmpty(showTime)) {
            showTimeText.setText(DateUtils.formatDateTime(showTime));
        }
        // The price line needs both a non-zero price and a non-zero count; if either is 0, the
        // text is left unchanged.
        if ((0 != ticketPrice) && (0 != ticketCount)) {
            priceText.setText(buildPriceText());
        }
        
        int type = 0;
        
        // Only a green count of exactly 1 sets type 2. Any other value, including 2 or more,
        // leaves type 0 and hides the discount row.
        if (1 == greenCount) {
            type = 2;
        }
        
        if (0 != type) {
            discountText.setText(buildDiscountText(type, fqbCode));	
            discountLayout.setVisibility(View.VISIBLE);
        } else {
            discountLayout.setVisibility(View.GONE);
        }
        
    }
    
    private Spannable buildPriceText() {
        // The unit price and the product ticketPrice * ticketCount are formatted the same way; for
        // example, price 12000 with count 3 gives a total of 36000 before formatting.
        String priceValueString = PriceUtils.formatPrice(ticketPrice);
        String priceCountString = "" + ticketCount;
        String priceTotalssString = PriceUtils.formatPrice(ticketPrice * ticketCount);
        
        String priceString = getString(R.string.list_price_order, priceValueString, priceCountString, priceTotalssString);
        
        // Finds the count label inside the formatted string; the spans below are split at this
        // index.
        int price_index =priceString.indexOf(getString(R.string.list_price_order_count));
        
        Spannable spannable = new SpannableString(priceString);
        
        // The whole string gets one text size. Characters 0-3 use the title colour, 3 up to the
        // count label the price colour, the six characters starting at the label the count colour,
        // and the rest the price colour again. With the label at index 12, the ranges are 0-3,
        // 3-12, 12-18 and 18 to the end.
        spannable.setSpan(new AbsoluteSizeSpan(this.getResources().getDimensionPixelSize(R.dimen.more_normal_text_size)), 
                0, priceString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.tvd_title_color)),
                0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.fav_price)), 
                3, price_index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.price_count_color)), 
                price_index, price_index + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.fav_price)), 
                price_index + 6, priceString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        
        return spannable;
    }
    
    //向看票页发送刷新通知消息
    void sendContinuePayBroadcast() {
        // Nothing is sent when no order id was passed. The action matches the one
        // MyTicketsDetailActivity registers for, and only receivers holding RECEIVE_BROADCAST get
        // it.
        if (! TextUtils.isEmpty(orderId)) {            
            Intent intent = new Intent("com.tencent.showticket.CONTINUE_PAY_SUCCESS");
            intent.putExtra("order_id", orderId);
            context.sendBroadcast(intent, "com.tencent.showticket.permission.RECEIVE_BROADCAST");
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Removes the page pushed under this same title by MyTicketsDetailActivity.startPay,
        // before this screen's own content is set.
        ActivityManager.popPage(getString(R.string.act_order_pay_title));
        
        setContentView(R.layout.pay_success_layout);
        
        // 读取展示参数
        readIntentExtras();
        
        context = this;
        
        showNameText = (TextView)findViewById(R.id.ps_show_name_text);
        showHallText = (TextView)findViewById(R.id.ps_show_hall_text);
        showTimeText = (TextView)findViewById(R.id.ps_show_time_text);
        priceText = (TextView)findViewById(R.id.ps_ticket_price_text);
        
        discountLayout = (LinearLayout)findViewById(R.id.ps_discount_layout);
        discountText = (TextView)findViewById(R.id.ps_ticket_promotion_text);
        
        continueButton = (Button)findViewById(R.id.ps_continue_btn);
        continueButton.setOnClickListener(new PaySuccessClickListener(this));
    }
    
    @Override
    protected void onDestroy() {
        // Sent on destroy rather than on create, so the detail screen is notified only when this
        // confirmation closes.
        sendContinuePayBroadcast();
        
        super.onDestroy();
    }
    
    /**
     * @brief onKeyDown 屏蔽返回键
     * @param keyCode
     * @param event
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if ((KeyEvent.KEYCODE_BACK == keyCode)) {
    	    return false;
    	} else{
       		return super.onKeyDown(keyCode, event);
    	}
    }
    
    @Override
    protected void onResume() {
        
        super.onResume();
        // updateViews depends on the extras read and the view lookups done in onCreate, which
        // always runs first; it runs again on every resume.
        updateViews();
    }
}
