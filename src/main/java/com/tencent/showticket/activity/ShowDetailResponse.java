/*
 * Fills the show detail page from a ShowDetailBean. applyDetail hides loading and stores the bean
 * on the activity. When the bean is non-null it sets the texts, buttons, price area and collect
 * icons. It also starts two image loads, ShowImageResponse and BlurredBackgroundResponse, which
 * reach the activity through this object's activity field. The star background and star collect
 * icon are set up only for a star with a nonzero show count. A failed request shows the network
 * error view.
 */
package com.tencent.showticket.activity;

import android.text.TextUtils;
import android.view.View;

import com.tencent.elife.asyn.BaseManager;
import com.tencent.elife.asyn.Command;
import com.tencent.elife.asyn.DataResponse;
import com.tencent.showticket.R;
import com.tencent.showticket.ShowTicketPreference;
import com.tencent.showticket.bean.ShowDetailBean;
import com.tencent.showticket.utils.DateUtils;

/**
 * 获取演出详情数据回调,更新界面
 *
 * 
 */
class ShowDetailResponse extends DataResponse {

    final ShowDetailActivity activity;

    /**
     * 构造函数
     *
     * @param act activity
     */
    ShowDetailResponse(ShowDetailActivity act) {
        activity = act;
    }

    @Override
    public void onResponse(Object result, int cookie, Object attach1, Object attach2) {
        applyDetail((ShowDetailBean) result, cookie, attach1, attach2);
    }

    /**
     * 成功获取演出详情数据,更新界面
     *
     * @param result 返回结果
     * @param cookie 非动态参数,用来区分调用同一url的取数据的请求
     * @param attach1 附加参数
     * @param attach2 附加参数
     */
    public void applyDetail(ShowDetailBean result, int cookie, Object attach1, Object attach2) {
        // Loading is hidden first, so even a null result stops the spinner. With a null result
        // nothing else on the page changes.
        activity.netErrView.hideLoading();
        activity.detailBean = result;

        if (activity.detailBean != null) {
            // The star section is skipped when starId is -1, and also when the trimmed show count
            // is blank or "0". For example, " 0 " counts as zero.
            if (activity.detailBean.getStarId() != -1) {
                if (!TextUtils.isEmpty(activity.detailBean.getShowCount().trim())
                        && !activity.detailBean.getShowCount().trim().equals("0")) {
                    activity.contentLayout.setVisibility(View.VISIBLE);
                    activity.venueIcon.setVisibility(View.VISIBLE);

                    // The round star image comes back through BlurredBackgroundResponse, which
                    // runs it through ShowUtils and sets it as the page background.
                    activity.imageManager.loadImage(
                            new BlurredBackgroundResponse(this),
                            activity.detailBean.getStarRoundImg(), null);

                    // The star's collect state is looked up in ShowTicketPreference using its id
                    // as a string.
                    if (ShowTicketPreference.getInstance().isStarCollected(
                            String.valueOf(activity.detailBean.getStarId()))) {
                        activity.collectIcon.setBackgroundResource(R.drawable.fav_pressed);
                    } else {
                        activity.collectIcon.setBackgroundResource(R.drawable.fav);
                    }
                }
            }

            // 先填好所有文字
            activity.imageManager.loadImage(new ShowImageResponse(this), activity.detailBean.getStarLogo(), null);
            activity.venueText.setText(activity.detailBean.getHallName());
            activity.titleText.setText(activity.detailBean.getShowName());
            // The show time is formatted as a date range. The today and never-finished strings are
            // passed in for DateUtils to use.
            activity.cityText.setText(DateUtils.formatFullDateRange(activity.detailBean.getShowTime(),
                    activity.context.getString(R.string.today),
                    activity.context.getString(R.string.never_finished)));
            // This method can only show hallPicButton. With no hall picture, the button keeps
            // whatever visibility it had before.
            if (!TextUtils.isEmpty(activity.detailBean.getHallPic())) {
                activity.hallPicButton.setVisibility(View.VISIBLE);
            }

            // A missing location, or a latitude or longitude of "0" or "-1", hides hallMapButton.
            if (activity.detailBean.getHallLat() == null || activity.detailBean.getHallLon() == null
                    || activity.detailBean.getHallLat().equals("0") || activity.detailBean.getHallLon().equals("0")
                    || activity.detailBean.getHallLat().equals("-1")
                    || activity.detailBean.getHallLon().equals("-1")) {
                activity.hallMapButton.setVisibility(View.GONE);
            }

            // priceText receives the star name, and timeText receives the show count through
            // score_str. If the count is empty, 0 is used instead.
            activity.priceText.setText(activity.detailBean.getStarName());
            if (!TextUtils.isEmpty(activity.detailBean.getShowCount())) {
                activity.timeText.setText(activity.getString(R.string.score_str,
                        activity.detailBean.getShowCount()));
            } else {
                activity.timeText.setText(activity.getString(R.string.score_str, 0));
            }

            activity.likeCountText.setText(activity.detailBean.getShowDesc());

            // sellType "1" and a 0/0 price range both show a fixed title, hide the price view and
            // make buyLayout unclickable. Only the else branch shows prices.
            if (activity.detailBean.getSellType().equals("1")) {
                activity.buyLayout.setBackgroundResource(R.drawable.info_bg_right);
                activity.buyLayout.setClickable(false);
                activity.dateText.setText(R.string.show_right_title);
                activity.titleView.setVisibility(View.GONE);
            } else if (activity.detailBean.getMinPrice() == 0 && activity.detailBean.getMaxPrice() == 0) {
                activity.buyLayout.setBackgroundResource(R.drawable.info_bg_right);
                activity.buyLayout.setClickable(false);
                activity.dateText.setText(R.string.show_right_title_none_date);
                activity.titleView.setVisibility(View.GONE);
            } else {
                // 如果是出票选座改一下文字
                if (activity.detailBean.getSellType().equals("2")) {
                    // sellType "2" only changes the date label. The price text is still built
                    // below.
                    activity.dateText.setText(R.string.sell_by_select_date);
                }

                // The price text is the price unit followed by min, symbol_cell and max, or by a
                // single value when they are equal. For example, min 80 and max 380 give unit +
                // "80" + symbol_cell + "380", while min = max = 180 gives unit + "180".
                StringBuffer timeStr = new StringBuffer();

                timeStr.append(activity.context.getString(R.string.price_unit));
                if (activity.detailBean.getMinPrice() != activity.detailBean.getMaxPrice()) {
                    timeStr.append(activity.detailBean.getMinPrice());
                    timeStr.append(activity.context.getString(R.string.symbol_cell));
                    timeStr.append(activity.detailBean.getMaxPrice());
                } else {
                    timeStr.append(activity.detailBean.getMinPrice());
                }
                activity.titleView.setText(timeStr.toString());
            }

            // The icon's tag records the show's collect state, 1 when collected and 0 otherwise,
            // and is set together with the matching drawable.
            if (ShowTicketPreference.getInstance().isShowCollected(activity.detailBean)) {
                activity.collectShowIcon.setTag(1);
                activity.collectShowIcon.setBackgroundResource(R.drawable.favor_pressed);
            } else {
                activity.collectShowIcon.setTag(0);
                activity.collectShowIcon.setBackgroundResource(R.drawable.favor_bg);
            }
        }
    }

    @Override
    public void onError(int cookie, String error, Command command, BaseManager remoteCall) {
        // The network error view is shown before the base class handles the error.
        activity.netErrView.showNetError();
        super.onError(cookie, error, command, remoteCall);
    }
}
