/*
 * Handles a tap on SelectTicketActivity's price grid. A tap on an available price makes it the
 * selection and sets ticketPrice from it. A tap on an unavailable price changes nothing.
 */
package com.tencent.showticket.activity;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.showticket.adapter.SelectPriceAdapter.PriceItem;

class PriceItemClickListener implements AdapterView.OnItemClickListener {
   final SelectTicketActivity activity;

   PriceItemClickListener(SelectTicketActivity activity) {
      this.activity = activity;
   }

   public void onItemClick(AdapterView parent, View view, int position, long id) {
      // QueryTicketResponse also reaches this method through performItemClick with a null view to
      // reapply a kept selection. Exceptions are printed and ignored.
      try {
         PriceItem item = this.activity.priceAdapter.getPriceItem(position);
         if(!item.unavailable) {
            this.activity.priceAdapter.setSelectedIndex(position);
            this.activity.priceAdapter.notifyDataSetChanged();
            this.activity.ticketPrice = item.price;
            this.activity.updatePriceText();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
