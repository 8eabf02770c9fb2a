/*
 * Opens HallMapActivity for the show's venue and passes its longitude and latitude as string
 * extras. This happens only when detailBean is loaded and both coordinates are non-empty;
 * otherwise the click does nothing.
 */
package com.tencent.showticket.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.tencent.stat.StatService;

class HallMapClickListener implements View.OnClickListener {
   final ShowDetailInitializer initializer;

   HallMapClickListener(ShowDetailInitializer initializer) {
      this.initializer = initializer;
   }

   public void onClick(View v) {
      if(this.initializer.activity.detailBean != null && !TextUtils.isEmpty(this.initializer.activity.detailBean.getHallLon()) && !TextUtils.isEmpty(this.initializer.activity.detailBean.getHallLat())) {
         // The click statistic is recorded before navigating. Any exception from it is swallowed,
         // so the map still opens.
         try {
            StatService.trackCustomEvent(this.initializer.activity.context, "Click", new String[]{"ClickOfHallMap"});
         } catch (Exception e) {
            // statistics failures are ignored
         }

         Intent intent = new Intent(this.initializer.activity, HallMapActivity.class);
         intent.putExtra("hall_lon", this.initializer.activity.detailBean.getHallLon());
         intent.putExtra("hall_lat", this.initializer.activity.detailBean.getHallLat());
         ActivityManager.pushPage(this.initializer.activity.context.getString(2131230772), intent);
      }

   }
}
