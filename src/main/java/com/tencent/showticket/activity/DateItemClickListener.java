/*
 * Handles a tap on a date in SelectTicketActivity. The tapped date becomes the selection and its
 * formatted date and time is shown. The price grid is then reloaded with that date's prices and no
 * price chosen.
 */
package com.tencent.showticket.activity;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.showticket.utils.DateUtils;

class DateItemClickListener implements AdapterView.OnItemClickListener {
   final SelectTicketActivity activity;

   DateItemClickListener(SelectTicketActivity activity) {
      this.activity = activity;
   }

   public void onItemClick(AdapterView parent, View view, int position, long id) {
      try {
         this.activity.dateAdapter.setSelectedIndex(position);
         this.activity.dateAdapter.notifyDataSetChanged();
         this.activity.dateView.setText(DateUtils.formatDateTime(this.activity.dateAdapter.getDate(position)));
         // The price selection and ticketPrice are cleared so a price picked for the previous date
         // does not carry over. updatePriceText then refreshes from the zero price.
         this.activity.priceAdapter.setSelectedIndex(-1);
         this.activity.priceAdapter.setSelectedPrice("");
         this.activity.priceAdapter.loadPrices(this.activity.dateAdapter.getSelectedDetail());
         this.activity.priceAdapter.notifyDataSetChanged();
         this.activity.ticketPrice = 0;
         this.activity.updatePriceText();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
