/*
 * Moves from the show detail screen to SelectTicketActivity and passes the show and partner ids as
 * show_id and partner_id extras. These are the same names ShowDetailInitializer reads from its own
 * intent. Nothing happens before detailBean has loaded.
 */
package com.tencent.showticket.activity;

import android.content.Intent;
import android.view.View;

class SelectTicketClickListener implements View.OnClickListener {
   final ShowDetailInitializer initializer;

   SelectTicketClickListener(ShowDetailInitializer initializer) {
      this.initializer = initializer;
   }

   public void onClick(View v) {
      if(this.initializer.activity.detailBean != null) {
         Intent intent = new Intent(this.initializer.activity, SelectTicketActivity.class);
         intent.putExtra("show_id", this.initializer.activity.detailBean.getShowId());
         intent.putExtra("partner_id", this.initializer.activity.detailBean.getPartnerId());
         ActivityManager.pushPage(this.initializer.activity.context.getString(2131230820), intent);
      }

   }
}
