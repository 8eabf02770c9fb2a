/*
 * Receives ticket price data for SelectTicketActivity. With result code "0", it loads the ticket
 * list into the price adapter, filtered by showTime and priceKeys, and rebuilds the prices for the
 * selected date. It then reattaches the adapter to the grid. A price that is still selected is
 * dropped if now unavailable, or re-clicked otherwise. A request error shows a toast and empties
 * the price list.
 */
package com.tencent.showticket.activity;

import android.view.View;

import com.tencent.elife.asyn.BaseManager;
import com.tencent.elife.asyn.Command;
import com.tencent.elife.asyn.DataResponse;
import com.tencent.showticket.bean.QueryTicketCgiBean;

class QueryTicketResponse extends DataResponse {
   final SelectTicketActivity activity;

   QueryTicketResponse(SelectTicketActivity activity) {
      this.activity = activity;
   }

   public void handleQueryTicketResponse(QueryTicketCgiBean bean, int id, Object data, Object extra) {
      // A null bean or a result code other than "0" leaves the grid as it was.
      if(bean != null && "0".equals(bean.getResultCode())) {
         this.activity.priceAdapter.setPriceData(bean.getTicketList(), this.activity.showTime, this.activity.priceKeys);
         this.activity.priceAdapter.loadPrices(this.activity.dateAdapter.getSelectedDetail());
         this.activity.priceGrid.setAdapter(this.activity.priceAdapter);
         this.activity.priceAdapter.notifyDataSetChanged();
         // Re-clicking sends the kept selection through PriceItemClickListener, the same path as a
         // user tap. This way ticketPrice and the price text match the new data.
         if(this.activity.priceAdapter.getSelectedIndex() >= 0) {
            if(this.activity.priceAdapter.getPriceItem(this.activity.priceAdapter.getSelectedIndex()).unavailable) {
               this.activity.priceAdapter.setSelectedIndex(-1);
            } else {
               this.activity.priceGrid.performItemClick((View)null, this.activity.priceAdapter.getSelectedIndex(), 0L);
            }
         }

      }
   }

   public void onError(int errorCode, String errorMsg, Command command, BaseManager manager) {
      if(this.activity.toast != null) {
         this.activity.toast.showTextResource(2131230740);
      }

      // The items are cleared so no prices from before the failed query stay selectable.
      this.activity.priceAdapter.clearItems();
      super.onError(errorCode, errorMsg, command, manager);
   }

   public void onResponse(Object response, int id, Object data, Object extra) {
      this.handleQueryTicketResponse((QueryTicketCgiBean)response, id, data, extra);
   }
}
