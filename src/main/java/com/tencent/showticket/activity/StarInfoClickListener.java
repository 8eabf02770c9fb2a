/*
 * Opens StarDetailInfoActivity when the content layout is tapped. It passes the star id, the round
 * star image URL and the show count from detailBean. A click statistic is recorded first, and its
 * exceptions are ignored. Before detailBean has loaded, the click does nothing.
 */
package com.tencent.showticket.activity;

import android.content.Intent;
import android.view.View;

import com.tencent.stat.StatService;

class StarInfoClickListener implements View.OnClickListener {
   final ShowDetailInitializer initializer;

   StarInfoClickListener(ShowDetailInitializer initializer) {
      this.initializer = initializer;
   }

   public void onClick(View v) {
      if(this.initializer.activity.detailBean != null) {
         try {
            StatService.trackCustomEvent(this.initializer.activity.context, "Click", new String[]{"ClickOfStarInfoFromShowDetail"});
         } catch (Exception e) {
            // statistics failures are ignored
         }

         Intent intent = new Intent(this.initializer.activity, StarDetailInfoActivity.class);
         intent.putExtra("star_id", this.initializer.activity.detailBean.getStarId());
         intent.putExtra("star_img_url", this.initializer.activity.detailBean.getStarRoundImg());
         intent.putExtra("show_count", this.initializer.activity.detailBean.getShowCount());
         ActivityManager.pushPage(this.initializer.activity.context.getString(2131231028), intent);
      }

   }
}
