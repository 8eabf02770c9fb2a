/*
 * Lowers SelectTicketActivity's ticket count by one, never below 1. Then it redisplays the count
 * and refreshes the price text.
 */
package com.tencent.showticket.activity;

import android.view.View;

class DecreaseCountClickListener implements View.OnClickListener {
   final SelectTicketActivity activity;

   DecreaseCountClickListener(SelectTicketActivity activity) {
      this.activity = activity;
   }

   public void onClick(View v) {
      // At 1 the count stays at 1, but the text is still refreshed.
      if(this.activity.ticketCount > 1) {
         --this.activity.ticketCount;
      }

      this.activity.countText.setText(this.activity.ticketCount + "");
      this.activity.updatePriceText();
   }
}
