/*
 * Starts checkout from SelectTicketActivity. It gathers the selected show, tickets, count, price
 * and time into a Bundle and clears the activity's pending selection. Then it pushes
 * ConfirmOrderActivity when the user is logged in, or LoginActivity otherwise.
 */
package com.tencent.showticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.elife.login.LoginManager;

class BuyTicketClickListener implements View.OnClickListener {
   final SelectTicketActivity activity;

   BuyTicketClickListener(SelectTicketActivity activity) {
      this.activity = activity;
   }

   public void onClick(View v) {
      // When buildTicketIds returns null, the click does nothing.
      String ticketIDs = this.activity.buildTicketIds();
      if(ticketIDs != null) {
         Bundle data = new Bundle();

         // Any exception while reading detail or the date adapter aborts the click, for example a
         // null detail. Nothing is cleared and no page opens.
         try {
            // sShowID joins the show id and the partner id with a comma, so 12 and 3 give "12,3".
            data.putString("sShowID", this.activity.showId + "," + this.activity.partnerId);
            data.putString("sTicketsID", ticketIDs);
            data.putInt("iNum", this.activity.ticketCount);
            data.putInt("ticket_price", this.activity.ticketPrice);
            data.putString("show_name", this.activity.detail.getShowName());
            data.putString("show_hall", this.activity.detail.getHall());
            data.putString("show_time", this.activity.dateAdapter.getSelectedTime());
         } catch (Exception e) {
            e.printStackTrace();
            return;
         }

         // The selection is reset only after the bundle has been built, so a failed build leaves
         // the user's choices intact.
         this.activity.showDate = "";
         this.activity.showTime = "";
         this.activity.priceKeys.clear();
         this.activity.priceNotes.clear();
         Intent intent = new Intent();
         intent.putExtras(data);
         if(LoginManager.getInstance().isLogined()) {
            intent.setClass(this.activity, ConfirmOrderActivity.class);
            ActivityManager.pushPage(this.activity.context.getString(2131230831), intent);
         } else {
            intent.setClass(this.activity, LoginActivity.class);
            intent.putExtra("login_to_flag", 2);
            ActivityManager.pushPage(this.activity.context.getString(2131230974), intent);
         }
      }

   }
}
