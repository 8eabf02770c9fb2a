/*
 * Records a Qzone-share click statistic and then calls ActivityManager.hideSearchWithAnimation.
 * ShowDetailInitializer registers it as ActivityManager's search click listener.
 */
package com.tencent.showticket.activity;

import android.view.View;

import com.tencent.stat.StatService;

class QzoneShareClickListener implements View.OnClickListener {
   final ShowDetailInitializer initializer;

   QzoneShareClickListener(ShowDetailInitializer initializer) {
      this.initializer = initializer;
   }

   public void onClick(View v) {
      try {
         StatService.trackCustomEvent(this.initializer.activity.context, "Click", new String[]{"ClickOfShareToQzone"});
      } catch (Exception e) {
         // statistics failures are ignored
      }

      ActivityManager.hideSearchWithAnimation();
   }
}
