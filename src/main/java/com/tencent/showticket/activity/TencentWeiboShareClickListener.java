/*
 * Shares the current show to Tencent Weibo from the show detail screen. It records a statistic and
 * hides ActivityManager's search view. Then it opens ShareToWeiboActivity when logged in, or
 * LoginActivity with login_to_flag 4 otherwise. Both intents carry the thumbnail bitmap, show
 * name, show and partner ids, and star logo URL.
 */
package com.tencent.showticket.activity;

import android.content.Intent;
import android.view.View;

import com.tencent.elife.login.LoginManager;
import com.tencent.stat.StatService;

class TencentWeiboShareClickListener implements View.OnClickListener {
   final ShowDetailInitializer initializer;

   TencentWeiboShareClickListener(ShowDetailInitializer initializer) {
      this.initializer = initializer;
   }

   public void onClick(View v) {
      try {
         StatService.trackCustomEvent(this.initializer.activity.context, "Click", new String[]{"ClickOfShareToTencentWeibo"});
      } catch (Exception e) {
         // statistics failures are ignored
      }

      // The search view is hidden even when detailBean is still null. In that case nothing else
      // happens.
      ActivityManager.hideSearchWithAnimation();
      Intent intent;
      if(this.initializer.activity.detailBean != null) {
         // The two branches put identical show extras, so a change to one must be made in the
         // other as well.
         if(!LoginManager.getInstance().isLogined()) {
            intent = new Intent(this.initializer.activity, LoginActivity.class);
            intent.putExtra("login_to_flag", 4);
            // thumbBitmap is passed as a Parcelable extra inside the intent.
            intent.putExtra("show_bitmap", this.initializer.activity.thumbBitmap);
            intent.putExtra("show_name", this.initializer.activity.detailBean.getShowName());
            intent.putExtra("show_id", this.initializer.activity.detailBean.getShowId());
            intent.putExtra("partner_id", this.initializer.activity.detailBean.getPartnerId());
            intent.putExtra("show_bitmap_url", this.initializer.activity.detailBean.getStarLogo());
            ActivityManager.pushPage(this.initializer.activity.context.getString(2131230974), intent);
         } else {
            intent = new Intent(this.initializer.activity, ShareToWeiboActivity.class);
            intent.putExtra("show_bitmap", this.initializer.activity.thumbBitmap);
            intent.putExtra("show_name", this.initializer.activity.detailBean.getShowName());
            intent.putExtra("show_id", this.initializer.activity.detailBean.getShowId());
            intent.putExtra("partner_id", this.initializer.activity.detailBean.getPartnerId());
            intent.putExtra("show_bitmap_url", this.initializer.activity.detailBean.getStarLogo());
            ActivityManager.pushPage(this.initializer.activity.context.getString(2131230745), intent);
         }
      }

   }
}
