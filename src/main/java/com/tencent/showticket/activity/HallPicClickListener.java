/*
 * Opens HallPicShowActivity with the hall picture URL from SelectTicketActivity's detail. Until
 * BuyDetailResponse has stored a detail, the click does nothing.
 */
package com.tencent.showticket.activity;

import android.content.Intent;
import android.view.View;

class HallPicClickListener implements View.OnClickListener {
   final SelectTicketActivity activity;

   HallPicClickListener(SelectTicketActivity activity) {
      this.activity = activity;
   }

   public void onClick(View v) {
      if(this.activity.detail != null) {
         Intent intent = new Intent(this.activity, HallPicShowActivity.class);
         intent.putExtra("hall_pic_url", this.activity.detail.getHallPic());
         ActivityManager.pushPage(this.activity.context.getString(2131230814), intent);
      }

   }
}
