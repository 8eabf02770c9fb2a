/*
 * Shares the show to the timeline through the activity's wxApi by calling shareToWx(1). If the app
 * is not installed, or it reports a supported API below 553779201, a dialog is shown instead. The
 * dialog's confirm button goes to DialogConfirmClickListener and its cancel button to
 * CancelDialogClickListener. The created dialog is kept on the activity so it can be dismissed
 * later.
 */
package com.tencent.showticket.activity;

import android.app.AlertDialog;
import android.view.View;

import com.tencent.stat.StatService;

class TimelineShareClickListener implements View.OnClickListener {
   final ShowDetailInitializer initializer;

   TimelineShareClickListener(ShowDetailInitializer initializer) {
      this.initializer = initializer;
   }

   public void onClick(View v) {
      try {
         StatService.trackCustomEvent(this.initializer.activity.context, "Click", new String[]{"ClickOfShareToTimeline"});
      } catch (Exception e) {
         // statistics failures are ignored
      }

      ActivityManager.hideSearchWithAnimation();
      int wxSdkVersion = this.initializer.activity.wxApi.getWXAppSupportAPI();
      if(!this.initializer.activity.wxApi.isWXAppInstalled() || wxSdkVersion < 553779201) {
         this.initializer.activity.dialog = (new AlertDialog.Builder(this.initializer.activity.context)).setTitle(2131230720).setMessage(2131231021).setPositiveButton(2131231020, new DialogConfirmClickListener(this)).setNegativeButton(2131230736, new CancelDialogClickListener(this)).create();
         this.initializer.activity.dialog.show();
      } else if(this.initializer.activity.detailBean != null) {
         this.initializer.activity.shareToWx(1);
      }

   }
}
