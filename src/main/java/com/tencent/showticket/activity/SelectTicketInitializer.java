/*
 * Sets up SelectTicketActivity in a fixed order. It inflates the network-error stub, reads the
 * launching intent, and creates the data manager, the price key and note lists, the views and both
 * adapters. Then it starts the detail request and shows the initial count and price text.
 */
package com.tencent.showticket.activity;

import com.tencent.showticket.adapter.SelectDateAdapter;
import com.tencent.showticket.adapter.SelectPriceAdapter;
import com.tencent.showticket.data.ShowDataManager;

import java.util.ArrayList;

class SelectTicketInitializer implements Runnable {
   final SelectTicketActivity activity;

   SelectTicketInitializer(SelectTicketActivity activity) {
      this.activity = activity;
   }

   public void run() {
      this.activity.netErrFlipper.inflate();
      this.activity.netErrView.hideLoading();
      this.activity.readIntent(this.activity.getIntent());
      this.activity.dataManager = new ShowDataManager(this.activity.context);
      this.activity.priceKeys = new ArrayList();
      this.activity.priceNotes = new ArrayList();
      // loadDetail runs only after the lists and both adapters exist. The response handlers and
      // click listeners in this package read those fields.
      this.activity.initViews();
      this.activity.dateAdapter = new SelectDateAdapter(this.activity.context);
      this.activity.priceAdapter = new SelectPriceAdapter(this.activity.context);
      this.activity.loadDetail();
      this.activity.countText.setText(this.activity.ticketCount + "");
      this.activity.updatePriceText();
   }
}
