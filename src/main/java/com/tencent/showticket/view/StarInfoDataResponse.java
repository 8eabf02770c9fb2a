/*
 * Fills a StarInfoView from the star-info request. A response always hides the loading state. For
 * a star, it stores the star and its picture URL, starts the round avatar load, writes the name
 * and description, and builds the time-axis plans along with a parallel owner.items list. When the
 * season map is present, it also sets the collect state. A null star shows a "no star info" toast
 * instead. onError hides the loading state, then defers to DataResponse.
 */
package com.tencent.showticket.view;

import android.text.TextUtils;

import com.tencent.elife.asyn.BaseManager;
import com.tencent.elife.asyn.Command;
import com.tencent.elife.asyn.DataResponse;
import com.tencent.showticket.R;
import com.tencent.showticket.ShowTicketPreference;
import com.tencent.showticket.bean.StarBean;
import com.tencent.showticket.bean.StarFileBean;
import com.tencent.showticket.bean.StarShowBean;
import com.tencent.showticket.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 艺人信息数据反馈
 *
 */
class StarInfoDataResponse extends DataResponse {
	
	final StarInfoView owner;
	final String url;
	final int showId;
	final int partnerId;
	
	/**
	 * 艺人信息数据反馈
	 * 
	 * @param view 艺人信息所在view
	 * @param url 地址
	 * @param showId 演出id
	 * @param partnerId 演出合作商id
	 */
	StarInfoDataResponse(StarInfoView view, String url, int showId, int partnerId) {
       owner = view;
       this.url = url;
       this.showId = showId;
       this.partnerId = partnerId;
	}

    /**
     * 更新填充页面数据
     *
     * @param star 艺人信息
     * @param requestCode 网络请求码
     * @param key 请求任务键
     * @param ex 异常
     */
    public void handleStarResponse(StarBean star, int requestCode, Object key, Object ex) {

        // The loading state is hidden before either branch, so it stops whether or not a star
        // arrives.
        owner.statusView.hideLoading();

        if (star != null) {
            owner.star = star;
            // starName holds the picture URL. CollectClickListener later stores it as the star
            // picture, and StarInfoRetryClickListener passes it as the last argument of loadShows.
            owner.starName = url;
            owner.imageManager.loadRoundBitmap(new StarBitmapResponse(this), url);
            owner.countText.setText(owner.star.getStarName());

            // 显示描述信息
            ArrayList<StarFileBean> files = owner.star.getStarFiles();
            StringBuffer buffer = new StringBuffer();
            if (files != null) {
                for (int i = 0; i < files.size(); i++) {

                    // File entries whose trimmed value is empty are skipped. Each kept entry
                    // becomes a line "key:value", so key "Height" with value "180" gives
                    // "Height:180\n".
                    if (!TextUtils.isEmpty(files.get(i).getValue().trim())) {
                        buffer.append(files.get(i).getKey());
                        buffer.append(":");
                        buffer.append(files.get(i).getValue());
                        buffer.append("\n");
                    }
                }
            }
            owner.descText.setText(buffer.toString());

            HashMap<String, ArrayList<StarShowBean>> map = owner.star.getSeasonMap();
            if (map != null) {
                // plans and owner.items grow in lockstep, so a position on the time axis indexes
                // the same entry in items.
                ArrayList<TimeAxis.PerformancePlan> plans = new ArrayList<TimeAxis.PerformancePlan>();
                for (Map.Entry<String, ArrayList<StarShowBean>> e : map.entrySet()) {
                    plans.add(new TimeAxis.PerformancePlan(e.getKey().toString()));
                    // A region heading gets a plan labelled with the map key and a null item,
                    // which TimeAxisShowClickListener treats as not clickable.
                    owner.items.add(null);

                    ArrayList<StarShowBean> items = e.getValue();
                    for (int i = 0; i < items.size(); i++) {
                        StarShowBean data = items.get(i);
                        TimeAxis.PerformancePlan plan = new TimeAxis.PerformancePlan(DateUtils.formatMonthDay(data.getShowTime()), data.getCityName(), DateUtils.getShowStatus(data.getShowTime()));
                        plans.add(plan);
                        owner.items.add(data);

                        // The show this response was created for is marked with state 2.
                        // TimeAxisGestureListener ignores taps on plans in state 1 or 2.
                        if (data.getShowId() == showId && data.getPartnerId() == partnerId) {
                            // 标记当前演出
                            plan.setState(2);
                        }
                    }
                }

                owner.timeAxis.setPlans(plans);


                // 根据是否已收藏艺人设置收藏状态
                if (ShowTicketPreference.getInstance().isStarCollected(String.valueOf(owner.star.getStarId()))) {
                    owner.headerLayout.setTag(1);
                    owner.headerLayout.setBackgroundResource(R.drawable.liked_num_press);
                    if (owner.star.getLikeCount() <= 0) {
                        owner.nameText.setText("1");
                    } else {
                        owner.nameText.setText(String.valueOf(owner.star.getLikeCount() + 1));
                    }
                } else {
                    owner.headerLayout.setTag(0);
                    owner.headerLayout.setBackgroundResource(R.drawable.liked_num_press_un);
                    if (owner.star.getLikeCount() < 0) {
                        owner.nameText.setText("0");
                    } else {
                        owner.nameText.setText(String.valueOf(owner.star.getLikeCount()));
                    }
                }
            }
        } else {
            // The toast appears only if the view has one set.
            if (owner.toast != null) {
                owner.toast.showTextResource(R.string.msg_no_star_info);
            }
        }

    }

    @Override
    public void onError(int requestCode, String resultJson, Command command, BaseManager manager) {
        owner.statusView.hideLoading();
        super.onError(requestCode, resultJson, command, manager);
    }

    @Override
    public void onResponse(Object object, int requestCode, Object key, Object ex) {
        // handleStarResponse runs with the object cast to StarBean. A null object takes the "no
        // star info" branch.
        handleStarResponse((StarBean) object, requestCode, key, ex);
    }
}
