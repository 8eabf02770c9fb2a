/*
 * Toggles whether the star shown in a StarInfoView is collected. When the star and its season map
 * are present, a click builds a CollectStarBean with the star's shows whose status is 2 or 3. It
 * then flips the header tag between 0 and 1, changes the like count text by one, and saves or
 * removes the star in ShowTicketPreference. It broadcasts CHANGE_LIKE with a boolean extra, and on
 * cancel it first broadcasts CANCEL_LIKE_STAR. Finally it disables the header, shows a toast, and
 * posts CollectResetRunnable to re-enable the header after 2000 ms.
 */
package com.tencent.showticket.view;

import android.content.Intent;
import android.view.View;

import com.tencent.showticket.R;
import com.tencent.showticket.ShowTicketPreference;
import com.tencent.showticket.activity.ActivityManager;
import com.tencent.showticket.bean.CollectStarBean;
import com.tencent.showticket.bean.CollectStarShowBean;
import com.tencent.showticket.bean.StarShowBean;
import com.tencent.showticket.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 收藏按钮点击监听器
 *
 */
class CollectClickListener implements View.OnClickListener {
	
	final StarInfoView owner;
	
	/**
	 * 收藏按钮点击监听器
	 * 
	 * @param view 收藏按钮所在view
	 */
	CollectClickListener(StarInfoView view) {
       owner = view;
	}

    @Override
    public void onClick(View view) {
        // Before a star is loaded, clicks do nothing.
        if (owner.star != null) {
            CollectStarBean starBean = new CollectStarBean();
            starBean.setStarId(String.valueOf(owner.star.getStarId()));
            starBean.setStarName(owner.star.getStarName());

            starBean.setTime("-1");
            starBean.setCreateTime(DateUtils.formatTimestamp(System.currentTimeMillis()));
            // starName is the URL that StarInfoDataResponse loads the star's picture from, so that
            // URL is what gets stored as the picture.
            starBean.setStarPic(owner.starName);

            HashMap<String, ArrayList<StarShowBean>> regionSeasonMap = owner.star.getSeasonMap();
            // With no season map, nothing is saved, broadcast or changed on screen, and the header
            // stays clickable.
            if (regionSeasonMap != null) {
                int total = 0;
                for (Map.Entry<String, ArrayList<StarShowBean>> e : regionSeasonMap.entrySet()) {
                    ArrayList<StarShowBean> items = e.getValue();
                    for (int i = 0; i < items.size(); i++) {
                        StarShowBean data = items.get(i);
                        // Only shows with status 3 or 2 are added. total counts exactly those, so
                        // it equals the number of shows in the bean.
                        if (DateUtils.getShowStatus(data.getShowTime()) == 3 || DateUtils.getShowStatus(data.getShowTime()) == 2) {
                            ++total;
                            CollectStarShowBean showBean = new CollectStarShowBean();
                            showBean.setId(String.valueOf(data.getShowId()));
                            showBean.setName(data.getShowName());
                            showBean.setPartId(String.valueOf(data.getPartnerId()));
                            showBean.setTime(data.getShowTime());
                            showBean.setCity(data.getCityName());
                            starBean.addShow(showBean);
                        }
                    }
                }

                starBean.setTotal(total);

                Intent intent = new Intent();
                intent.setAction("com.tencent.showticket.CHANGE_LIKE");

                int resourceId;
                // This needs the Integer tag that StarInfoDataResponse sets (1 for collected, 0
                // for not). If no tag is set, unboxing throws NullPointerException.
                if ((Integer) owner.headerLayout.getTag() == 0) {
                    owner.headerLayout.setBackgroundResource(R.drawable.liked_num_press);
                    owner.headerLayout.setTag(1);
                    resourceId = R.string.show_collect_success;
                    // The like count text must be a plain integer, or parseInt throws
                    // NumberFormatException. For example, "12" becomes "13" here, and "12" becomes
                    // "11" in the cancel branch.
                    int count = Integer.parseInt(owner.nameText.getText().toString());
                    count += 1;
                    owner.nameText.setText(String.valueOf(count));

                    // 保存收藏
                    ShowTicketPreference.getInstance().addCollectStar(starBean);

                    intent.putExtra("change_like", true);

                } else {
                    owner.headerLayout.setBackgroundResource(R.drawable.liked_num_press_un);
                    owner.headerLayout.setTag(0);
                    resourceId = R.string.show_collect_cancel;
                    int count = Integer.parseInt(owner.nameText.getText().toString());
                    count -= 1;
                    owner.nameText.setText(String.valueOf(count));

                    // 广播取消关注艺人
                    Intent cancelIntent = new Intent();
                    cancelIntent.setAction("com.tencent.showticket.CANCEL_LIKE_STAR");
                    // The cancel broadcast goes out before the star is removed from the
                    // preferences and before the general CHANGE_LIKE broadcast. Both broadcasts
                    // reach only receivers that hold the given permission.
                    owner.context.sendBroadcast(cancelIntent,
                            "com.tencent.showticket.permission.RECEIVE_BROADCAST");

                    // 移除收藏
                    ShowTicketPreference.getInstance().removeCollectStar(starBean.getStarId());

                    intent.putExtra("change_like", false);

                }

                // 发送广播
                owner.context.sendBroadcast(intent,
                        "com.tencent.showticket.permission.RECEIVE_BROADCAST");

                // 2秒之内禁止点击
                owner.headerLayout.setClickable(false);
                ActivityManager.showToast(resourceId);
                owner.handler.postDelayed(new CollectResetRunnable(this), 2000);
            }
        }
    }
}
