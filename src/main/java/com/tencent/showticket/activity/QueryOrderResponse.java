/*
 * Fills the ticket detail screen from an order query result. The handler stores the order on the
 * activity, then picks layouts, the pay button, a status image and text colors by the order's
 * status string. After that it sets the fields shared by every status: receiver, remark, joined
 * address, unit and total price, and the reward panel. It also copies the reward count into
 * retryCount, which GetRewardResponse later shows after a successful claim. A failed request
 * switches the loading view to its network error state.
 */
package com.tencent.showticket.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.tencent.elife.asyn.BaseManager;
import com.tencent.elife.asyn.Command;
import com.tencent.elife.asyn.DataResponse;
import com.tencent.showticket.R;
import com.tencent.showticket.bean.QueryOrderCgiBean;
import com.tencent.showticket.utils.DateUtils;

class QueryOrderResponse extends DataResponse {

    private final MyTicketsDetailActivity activity;

    QueryOrderResponse(MyTicketsDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int requestType, Object args, Object attach) {
        handleQueryOrder((QueryOrderCgiBean) response, requestType, args, attach);
    }

    public void handleQueryOrder(QueryOrderCgiBean response, int requestType, Object args,
            Object attach) {

        // The loading indicator is hidden before the null check so it also goes away on a null
        // result; a null response then leaves the screen as it was.
        this.activity.loadView.hideLoading();

        if (null != response) {
            // The order is kept on the activity because the re-pay handler later reads its ticket
            // number, price, reward count and extInfo.
            this.activity.order = response;

            // The pay button starts hidden for every status and only the branches below make it
            // visible again, so a status matching none of them keeps it hidden.
            this.activity.payButton.setVisibility(View.GONE);

            // Status "-1" shows detailLayout instead of codeLayout and reuses showNameText and
            // showHallText for the creation and expiry times.
            if (this.activity.order.getStatus().equals("-1")) {
                this.activity.detailLayout.setVisibility(View.VISIBLE);
                this.activity.codeLayout.setVisibility(View.GONE);
                this.activity.showNameText.setText(DateUtils.formatDateTime(this.activity.order.getCreateTime()));
                this.activity.showHallText.setText(DateUtils.formatDateTime(this.activity.order.getExpireTime()));
                this.activity.buttonLayout.setVisibility(View.GONE);
            } else {
                // Every other status shows codeLayout, and the branches below reuse fields for
                // times, so ticketPriceText holds the creation time, not a price.
                this.activity.detailLayout.setVisibility(View.GONE);
                this.activity.codeLayout.setVisibility(View.VISIBLE);
                if (this.activity.order.getStatus().equals("1")) {
                    this.activity.payButton.setText(this.activity.context.getString(
                            R.string.ticket_details_operate_pay));
                    this.activity.payButton.setBackgroundResource(R.drawable.bg_btn_red_small);
                    this.activity.payButton.setEnabled(true);
                    this.activity.payButton.setVisibility(View.VISIBLE);
                    // The Integer tag on payButton marks which action the button stands for: 1
                    // here for status "1", 2 further down for an unclaimed reward in status "4".
                    this.activity.payButton.setTag(new Integer(1));
                    this.activity.showImage
                            .setBackgroundResource(R.drawable.ic_preferential_details_draft);
                    // Fields that apply to this status are recolored with one fixed color string;
                    // later statuses recolor more of them.
                    this.activity.ticketCountText.setTextColor(Color.parseColor("#FF5F5F5F"));
                    this.activity.ticketPriceText.setTextColor(Color.parseColor("#FF5F5F5F"));
                    this.activity.ticketPriceText.setText(DateUtils.formatDateTime(this.activity.order.getCreateTime()));
                    this.activity.buttonLayout.setVisibility(View.GONE);
                } else if (this.activity.order.getStatus().equals("2")
                        || this.activity.order.getStatus().equals("3")) {
                    // For "2" or "3", a nonzero reward count shows the reward label on a gray,
                    // disabled button, so the reward is shown but cannot be claimed from this
                    // status.
                    if (this.activity.order.getRewardCount() != 0) {
                        this.activity.payButton.setText(this.activity.context
                                .getString(R.string.ticket_details_operate_refund_get_reward));
                        this.activity.payButton.setBackgroundResource(R.drawable.bg_btn_gary);
                        this.activity.payButton.setEnabled(false);
                        this.activity.payButton.setVisibility(View.VISIBLE);
                    }
                    this.activity.showImage
                            .setBackgroundResource(R.drawable.ic_preferential_details_create);
                    this.activity.ticketCountText.setTextColor(Color.parseColor("#FF5F5F5F"));
                    this.activity.ticketPriceText.setTextColor(Color.parseColor("#FF5F5F5F"));
                    this.activity.totalPriceText.setTextColor(Color.parseColor("#FF5F5F5F"));
                    this.activity.showTimeText.setTextColor(Color.parseColor("#FF5F5F5F"));
                    this.activity.ticketPriceText.setText(DateUtils.formatDateTime(this.activity.order.getCreateTime()));
                    // showTimeText carries the payment time; in status "4", orderNoText also
                    // carries the use time.
                    this.activity.showTimeText.setText(DateUtils.formatDateTime(this.activity.order.getPayTime()));
                } else if (this.activity.order.getStatus().equals("4")) {
                    // In status "4" with rewards, rewardReceived 0 gives a red, enabled claim
                    // button tagged 2, and any other value gives the gray disabled variant with
                    // the unclick label.
                    if (this.activity.order.getRewardCount() > 0) {
                        if (this.activity.order.getRewardReceived() == 0) {
                            this.activity.payButton
                                    .setText(this.activity.context
                                            .getString(R.string.ticket_details_operate_refund_get_reward));
                            this.activity.payButton.setBackgroundResource(R.drawable.bg_btn_red_small);
                            this.activity.payButton.setEnabled(true);
                            this.activity.payButton.setVisibility(View.VISIBLE);
                            this.activity.payButton.setTag(new Integer(2));
                        } else {
                            this.activity.payButton
                                    .setText(this.activity.context
                                            .getString(R.string.ticket_details_operate_refund_get_reward_unclick));
                            this.activity.payButton.setBackgroundResource(R.drawable.bg_btn_gary);
                            this.activity.payButton.setEnabled(false);
                            this.activity.payButton.setVisibility(View.VISIBLE);
                        }
                    }
                    this.activity.showImage
                            .setBackgroundResource(R.drawable.ic_preferential_details_used);
                    this.activity.ticketCountText.setTextColor(Color.parseColor("#FF5F5F5F"));
                    this.activity.ticketPriceText.setTextColor(Color.parseColor("#FF5F5F5F"));
                    this.activity.totalPriceText.setTextColor(Color.parseColor("#FF5F5F5F"));
                    this.activity.showTimeText.setTextColor(Color.parseColor("#FF5F5F5F"));
                    this.activity.statusText.setTextColor(Color.parseColor("#FF5F5F5F"));
                    this.activity.orderNoText.setTextColor(Color.parseColor("#FF5F5F5F"));
                    this.activity.ticketPriceText.setText(DateUtils.formatDateTime(this.activity.order.getCreateTime()));
                    this.activity.showTimeText.setText(DateUtils.formatDateTime(this.activity.order.getPayTime()));
                    this.activity.orderNoText.setText(DateUtils.formatDateTime(this.activity.order.getUseTime()));
                    // extraLayout is shown for every status "4" order, even if both extra strings
                    // are empty; an empty string leaves whatever text that view already had.
                    this.activity.extraLayout.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(this.activity.order.getExtraTitle())) {
                        this.activity.extraTitleText.setText(this.activity.order.getExtraTitle());
                    }
                    if (!TextUtils.isEmpty(this.activity.order.getExtraValue())) {
                        this.activity.extraValueText.setText(this.activity.order.getExtraValue());
                    }
                }
            }
            // The receiver's name and mobile; the address itself goes into extraText below.
            this.activity.addressText.setText(this.activity.order.getUserName());
            this.activity.tipText.setText(this.activity.order.getMobile());
            this.activity.remarkText.setText(this.activity.order.getRemark());

            // Address parts are joined with no separator, skipping empty ones; e.g. province "A",
            // empty city, district "B" and street "C" give "ABC".
            StringBuffer buf = new StringBuffer();
            if (!TextUtils.isEmpty(this.activity.order.getProvince())) {
                buf.append(this.activity.order.getProvince());
            }
            if (!TextUtils.isEmpty(this.activity.order.getCity())) {
                buf.append(this.activity.order.getCity());
            }
            if (!TextUtils.isEmpty(this.activity.order.getDistrict())) {
                buf.append(this.activity.order.getDistrict());
            }
            if (!TextUtils.isEmpty(this.activity.order.getStreet())) {
                buf.append(this.activity.order.getStreet());
            }
            this.activity.extraText.setText(buf.toString());

            // Prices are divided by 100 for display: totalPrice 5000 and ticketNum 2 give 5000 /
            // 100 / 2 = 25.0, shown as rmb_char followed by "25.0"; a ticketNum of 0 leaves the
            // unit price at 0.0 instead of dividing by zero.
            double singlePrice = 0;
            if (this.activity.order.getTicketNum() != 0) {
                singlePrice = ((double) this.activity.order.getTotalPrice()) / 100
                        / ((double) this.activity.order.getTicketNum());
            }
            this.activity.seatText.setText(this.activity.context.getString(R.string.rmb_char)
                    + String.valueOf(singlePrice));
            this.activity.seatCountText.setText(String.valueOf(this.activity.order.getTicketNum()));
            // The total uses the same division without the ticket count, so 5000 shows as rmb_char
            // followed by "50.0".
            this.activity.discountText
                    .setText(this.activity.context.getString(R.string.rmb_char)
                            + String.valueOf((double) this.activity.order.getTotalPrice() / 100));

            this.activity.retryCount = this.activity.order.getRewardCount();

            // With rewards and none received, the refund text shows the count, and buttonLayout
            // appears unless the status is "1" or "-1", whose branches hid it; once received, the
            // success text shows rewardReceived instead.
            if (this.activity.order.getRewardCount() > 0) {
                if (this.activity.order.getRewardReceived() == 0) {
                    this.activity.refundText.setText(this.activity.context.getString(
                            R.string.ticket_details_retry_refund, this.activity.order.getRewardCount()));
                    if (!this.activity.order.getStatus().equals("1")
                            && !this.activity.order.getStatus().equals("-1")) {
                        this.activity.buttonLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    this.activity.refundText.setText(this.activity.context.getString(
                            R.string.ticket_details_refund_success, this.activity.order.getRewardReceived()));
                }
            } else {
                // With no reward, the refund panel is hidden and the discount panel gets a white
                // background and a larger bottom padding, given to setPadding in pixels.
                this.activity.discountLayout.setBackgroundResource(R.drawable.bg_white);
                this.activity.discountLayout.setPadding(10, 10, 10, 30);
                this.activity.refundLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg, Command command, BaseManager manager) {
        this.activity.loadView.showNetError();
        super.onError(errorCode, errorMsg, command, manager);
    }
}
