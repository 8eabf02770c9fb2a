/*
 * Raises SelectTicketActivity's ticket count by one, up to a cap of 20. Then it redisplays the
 * count and refreshes the price text.
 */
package com.tencent.showticket.activity;

import android.view.View;

class IncreaseCountClickListener implements View.OnClickListener {
   final SelectTicketActivity activity;

   IncreaseCountClickListener(SelectTicketActivity activity) {
      this.activity = activity;
   }

   public void onClick(View v) {
      // At 20, further clicks leave the count unchanged but still refresh the text.
      if(this.activity.ticketCount < 20) {
         ++this.activity.ticketCount;
      }

      this.activity.countText.setText(this.activity.ticketCount + "");
      this.activity.updatePriceText();
   }
}
