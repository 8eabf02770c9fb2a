/*
 * Shows the ticket wallet as a vertical stack of cards. Type 1 cards show an order with a pay
 * button or a status; other types show a favourite show with a dot marking it as new. Each card
 * holds a hidden delete icon with a fixed id, so setEditMode and exitEditMode walk every child
 * card to toggle card clicks and these icons with an animation. Adding an order card registers a
 * single receiver for successful continued-payment broadcasts, which the owner removes with
 * unregisterPayReceiver. release frees the data manager, and openHtmlPay pushes the web pay page
 * through ActivityManager.
 */
package com.tencent.showticket.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.showticket.R;
import com.tencent.showticket.activity.ActivityManager;
import com.tencent.showticket.activity.HtmlPayActivity;
import com.tencent.showticket.bean.CollectShowBean;
import com.tencent.showticket.bean.MyTicketBean;
import com.tencent.showticket.data.ShowDataManager;
import com.tencent.showticket.utils.DateUtils;
import com.tencent.showticket.utils.PriceUtils;

/**
 * 票夹：订单卡片（类型1）或收藏演出卡片（类型2）的纵向列表，编辑模式下每张卡片显示删除图标
 */
public class MyTicketsView extends LinearLayout
{
    Context context;
    CustomToast toast;
    ProgressDialog progressDialog;
    ShowDataManager dataManager;
    private PayResultReceiver payReceiver = null;

    public MyTicketsView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
        dataManager = new ShowDataManager(context.getApplicationContext());
        toast = new CustomToast(context);
        progressDialog = new ProgressDialog(context);
        // Only touches outside are blocked; the dialog stays cancelable with the back key.
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 添加一张卡片：类型1为订单，类型2为收藏的演出
     */
    public void addTicketCard(MyTicketBean ticket, CollectShowBean show, int type)
    {
        RelativeLayout card = new RelativeLayout(context);
        // One dimension gives both the card padding and, on favourite cards, the side of the new
        // dot.
        int padding = (int) context.getResources().getDimension(R.dimen.ticket_dot_size);
        card.setPadding(padding, padding, padding, padding);
        card.setBackgroundResource(R.drawable.bg_white);

        ImageView deleteView = new ImageView(context);
        // Every card reuses this id, which works because findViewById searches a single card. The
        // edit-mode methods use it to find each card's icon, and the text column uses it to sit to
        // the icon's right.
        deleteView.setId(R.id.order_delete_ign);
        deleteView.setBackgroundResource(R.drawable.delete_button_selector);
        deleteView.setImageResource(R.drawable.delete_mark);
        // Starts hidden and unclickable; setEditMode turns on both.
        deleteView.setVisibility(View.GONE);
        deleteView.setClickable(false);
        RelativeLayout.LayoutParams deleteParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        deleteParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        deleteParams.addRule(RelativeLayout.CENTER_VERTICAL);
        card.addView(deleteView, deleteParams);

        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(VERTICAL);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.RIGHT_OF, R.id.order_delete_ign);
        card.addView(textLayout, textParams);

        // Type 1 needs ticket. Any other type builds a favourite card and needs show.
        if (type == 1)
        {
            TextView nameView = addText(textLayout, ticket.getShowTime());
            nameView.setId(R.id.txv_order_code);
            // The ticket code is tagged on the first line's view under a fixed id, so it can be
            // read back from the card.
            nameView.setTag(ticket.getTicketCode());
            addText(textLayout, ticket.getShowName());
            addText(textLayout, DateUtils.formatDateTime(ticket.getSeatInfo()));
            // The third amount is getRefundCount() times getValidCount(): 12800 and 2 give 25600
            // before formatPrice.
            addText(textLayout, context.getString(R.string.list_price_order,
                    PriceUtils.formatPrice(ticket.getRefundCount()), "" + ticket.getValidCount(),
                    PriceUtils.formatPrice(ticket.getRefundCount() * ticket.getValidCount())));

            TextView stateView = new TextView(context);
            stateView.setId(R.id.txv_order_state);
            Button repayButton = new Button(context);
            repayButton.setId(R.id.btn_order_repay);
            repayButton.setText(R.string.ticket_details_operate_pay);
            repayButton.setBackgroundResource(R.drawable.bg_btn_red_small);
            repayButton.setOnClickListener(new RePayClickListener(this, ticket));
            // 待支付的订单显示支付按钮，其他订单显示状态
            if ("1".equals(ticket.getVenueName()))
            {
                stateView.setVisibility(View.GONE);
            }
            else
            {
                repayButton.setVisibility(View.GONE);
                stateView.setText("-1".equals(ticket.getVenueName()) ? R.string.over : R.string.page_pay_success);
            }
            RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rightParams.addRule(RelativeLayout.CENTER_VERTICAL);
            card.addView(stateView, rightParams);
            // The button copies rightParams and shares the right, centred slot with the state
            // view. Only one of the two is visible, because the branch above hides the other.
            card.addView(repayButton, new RelativeLayout.LayoutParams(rightParams));

            // Both listener classes serve both card kinds through the type argument; arguments a
            // kind doesn't use are null.
            card.setOnClickListener(new MyTicketClickListener(this, 1, ticket, null, null));
            deleteView.setOnClickListener(new TicketActionClickListener(this, 1, card, ticket, null));
            // Guarded inside, so several order cards still register only one receiver.
            registerPayReceiver();
        }
        else
        {
            addText(textLayout, show.getName());
            addText(textLayout, show.getHall());
            addText(textLayout, DateUtils.formatDateTime(show.getDate()));

            // 未点击过的收藏演出显示新标记
            ImageView newDot = new ImageView(context);
            newDot.setBackgroundColor(context.getResources().getColor(R.color.fav_new));
            // The dot shows while the favourite has not been clicked, and it is handed to the
            // card's click listener.
            newDot.setVisibility(show.isClickState() ? View.GONE : View.VISIBLE);
            RelativeLayout.LayoutParams dotParams = new RelativeLayout.LayoutParams(padding, padding);
            dotParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            dotParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            card.addView(newDot, dotParams);

            card.setOnClickListener(new MyTicketClickListener(this, 2, null, newDot, show));
            deleteView.setOnClickListener(new TicketActionClickListener(this, 2, card, null, show));
        }
        addView(card, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Returns the view so callers can set an id or tag on it.
     */
    private TextView addText(LinearLayout layout, String text)
    {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(context.getResources().getColor(R.color.common_text_first));
        layout.addView(textView);
        return textView;
    }

    /**
     * 进入编辑模式：卡片不再响应点击，显示删除图标
     */
    public void setEditMode(int type)
    {
        // Sets the action text from a raw resource id; exitEditMode uses a different id.
        ActivityManager.setActionText(context.getString(2131231014));
        // Assumes every child is a card holding the delete-icon id; a child without it makes
        // findViewById return null and the next calls throw.
        for (int i = 0; i < getChildCount(); i++)
        {
            View card = getChildAt(i);
            View deleteView = card.findViewById(R.id.order_delete_ign);
            // Once cards stop taking clicks, a tap in edit mode acts only through the delete icon.
            card.setClickable(false);
            deleteView.setVisibility(View.VISIBLE);
            deleteView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.addr_delete_in));
            deleteView.setClickable(true);
        }
    }

    public void exitEditMode()
    {
        // Undoes setEditMode step by step, with the out animation.
        ActivityManager.setActionText(context.getString(2131231013));
        for (int i = 0; i < getChildCount(); i++)
        {
            View card = getChildAt(i);
            View deleteView = card.findViewById(R.id.order_delete_ign);
            card.setClickable(true);
            deleteView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.addr_delete_out));
            deleteView.setVisibility(View.GONE);
            deleteView.setClickable(false);
        }
    }

    /**
     * 打开网页支付页面，extras为订单信息
     */
    void openHtmlPay(String url, String call, String loginKey, Bundle extras)
    {
        Intent intent = new Intent(context, HtmlPayActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("call", call);
        intent.putExtra("login_key", loginKey);
        // putExtras copies the order bundle after the three named extras, so a key in extras named
        // url, call or login_key replaces the value set above.
        intent.putExtras(extras);
        // Opens the page through ActivityManager with a title instead of starting the activity
        // directly.
        ActivityManager.pushPage(context.getString(R.string.act_order_pay_title), intent);
    }

    /**
     * 有订单卡片时监听继续支付成功的广播
     */
    private void registerPayReceiver()
    {
        // payReceiver doubles as the registered flag.
        if (payReceiver == null)
        {
            payReceiver = new PayResultReceiver(this);
            IntentFilter filter = new IntentFilter("com.tencent.showticket.CONTINUE_PAY_SUCCESS");
            // Only senders that hold this broadcast permission can reach the receiver.
            context.registerReceiver(payReceiver, filter, "com.tencent.showticket.permission.SEND_BROADCAST", null);
        }
    }

    /**
     * Pass the same context the receiver was registered on. Resetting payReceiver to null lets a
     * later order card register again.
     */
    public void unregisterPayReceiver(Context context)
    {
        if (payReceiver != null)
        {
            context.unregisterReceiver(payReceiver);
            payReceiver = null;
        }
    }

    /**
     * Does not unregister the pay receiver, so owners call unregisterPayReceiver as well.
     */
    public void release()
    {
        if (dataManager != null)
        {
            dataManager.release();
        }
    }
}
