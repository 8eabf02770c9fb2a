/*
 * Adds the current show to, or removes it from, the collected-show list in ShowTicketPreference.
 * It builds a CollectShowBean from detailBean and flips the icon and its tag. It stores the change
 * and broadcasts it with the show id, partner id and new state. Then it shows a toast and makes
 * collectShowLayout unclickable until ResetClickableTask restores it 2000 ms later. Before
 * detailBean has loaded, clicks do nothing.
 */
package com.tencent.showticket.activity;

import android.content.Intent;
import android.view.View;

import com.tencent.showticket.R;
import com.tencent.showticket.ShowTicketPreference;
import com.tencent.showticket.bean.CollectShowBean;
import com.tencent.showticket.utils.DateUtils;

import java.util.ArrayList;

/**
 * Toggles whether the current show is collected. The state is kept in collectShowIcon's tag, where 0
 * means not collected and 1 means collected.
 */
class ToggleCollectShowClickListener implements View.OnClickListener {
   final ShowDetailInitializer initializer;

   ToggleCollectShowClickListener(ShowDetailInitializer initializer) {
      this.initializer = initializer;
   }

   public void onClick(View v) {
      if(this.initializer.activity.detailBean != null) {
         CollectShowBean collectShow = new CollectShowBean();
         collectShow.setId(String.valueOf(this.initializer.activity.detailBean.getShowId()));
         collectShow.setDate(this.initializer.activity.detailBean.getShowTime());
         collectShow.setHall(this.initializer.activity.detailBean.getHallName());
         collectShow.setName(this.initializer.activity.detailBean.getShowName());
         collectShow.setPartId(String.valueOf(this.initializer.activity.detailBean.getPartnerId()));
         collectShow.setStatus(this.initializer.activity.detailBean.getStatus());
         // The create time is the current moment, formatted by DateUtils. Both the add and the
         // remove path receive this bean.
         collectShow.setCreateTime(DateUtils.formatTimestamp(System.currentTimeMillis()));

         int toastId;
         Intent intent = new Intent();
         intent.setAction("com.tencent.showticket.CHANGE_COLLECT_SHOW");
         intent.putExtra("change_collect_show_id", this.initializer.activity.detailBean.getShowId());
         intent.putExtra("change_collect_show_partnerid", this.initializer.activity.detailBean.getPartnerId());
         // The tag must hold an Integer before the first click, because it is cast and unboxed
         // here.
         if(((Integer)this.initializer.activity.collectShowIcon.getTag()).intValue() == 0) {
            ArrayList collectedShows = ShowTicketPreference.getInstance().loadCollectShowList();
            // With 50 or more stored shows, the add is refused with a toast. The method returns
            // before any icon change, broadcast or disabling. For example, 49 stored shows allow
            // one more add, which brings the list to 50.
            if(collectedShows != null && collectedShows.size() >= 50) {
               if(this.initializer.activity.toast != null) {
                  this.initializer.activity.toast.showTextResource(2131230774);
               }

               return;
            }

            this.initializer.activity.collectShowIcon.setBackgroundResource(R.drawable.favor_pressed);
            this.initializer.activity.collectShowIcon.setTag(Integer.valueOf(1));
            toastId = 2131230759;
            intent.putExtra("change_collect_show_tag", true);
            ShowTicketPreference.getInstance().addCollectShow(collectShow);
         } else {
            this.initializer.activity.collectShowIcon.setBackgroundResource(R.drawable.favor_bg);
            this.initializer.activity.collectShowIcon.setTag(Integer.valueOf(0));
            toastId = 2131230760;
            intent.putExtra("change_collect_show_tag", false);
            ShowTicketPreference.getInstance().removeCollectShow(collectShow);
         }

         // The broadcast is sent with a receiver permission, so only receivers holding that
         // permission get the change.
         this.initializer.activity.context.sendBroadcast(intent, "com.tencent.showticket.permission.RECEIVE_BROADCAST");
         // The layout is disabled before the reset task is posted, so a second tap cannot toggle
         // again within the 2000 ms window.
         this.initializer.activity.collectShowLayout.setClickable(false);
         ActivityManager.showToast(toastId);
         this.initializer.activity.uiHandler.postDelayed(new ResetClickableTask(this), 2000L);
      }

   }
}
