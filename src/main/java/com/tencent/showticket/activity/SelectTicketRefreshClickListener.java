/*
 * Refresh handler for SelectTicketActivity. It requests the detail again and redisplays the
 * current ticket count and price text; the count itself is unchanged.
 */
package com.tencent.showticket.activity;

import android.view.View;

class SelectTicketRefreshClickListener implements View.OnClickListener {
   final SelectTicketActivity activity;

   SelectTicketRefreshClickListener(SelectTicketActivity activity) {
      this.activity = activity;
   }

   public void onClick(View v) {
      this.activity.loadDetail();
      this.activity.countText.setText(this.activity.ticketCount + "");
      this.activity.updatePriceText();
   }
}
