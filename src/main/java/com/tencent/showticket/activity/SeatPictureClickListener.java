/*
 * Opens HallPicShowActivity with the hall picture URL of ShowDetailActivity's detailBean, after
 * recording a click statistic. It matches HallPicClickListener but reads from the show detail
 * screen. The click is ignored until detailBean has loaded.
 */
package com.tencent.showticket.activity;

import android.content.Intent;
import android.view.View;

import com.tencent.stat.StatService;

class SeatPictureClickListener implements View.OnClickListener {
   final ShowDetailInitializer initializer;

   SeatPictureClickListener(ShowDetailInitializer initializer) {
      this.initializer = initializer;
   }

   public void onClick(View v) {
      if(this.initializer.activity.detailBean != null) {
         // An exception from the statistics call is swallowed, so the page still opens.
         try {
            StatService.trackCustomEvent(this.initializer.activity.context, "Click", new String[]{"ClickOfSeatPicture"});
         } catch (Exception e) {
            // statistics failures are ignored
         }

         Intent intent = new Intent(this.initializer.activity, HallPicShowActivity.class);
         intent.putExtra("hall_pic_url", this.initializer.activity.detailBean.getHallPic());
         ActivityManager.pushPage(this.initializer.activity.context.getString(2131230814), intent);
      }

   }
}
