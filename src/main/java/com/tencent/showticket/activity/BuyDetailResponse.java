/*
 * Handles the reply to SelectTicketActivity's buy-detail request. A response hides the loading
 * indicator, and a null bean shows the network error view. A non-null bean is stored and
 * displayed. onResponse casts the raw response and forwards it to handleBuyDetailResponse. A
 * request error shows the network error view after the superclass has handled it.
 */
package com.tencent.showticket.activity;

import com.tencent.elife.asyn.BaseManager;
import com.tencent.elife.asyn.Command;
import com.tencent.elife.asyn.DataResponse;
import com.tencent.showticket.bean.BuyDetailBean;

class BuyDetailResponse extends DataResponse {
   final SelectTicketActivity activity;

   BuyDetailResponse(SelectTicketActivity activity) {
      this.activity = activity;
   }

   public void handleBuyDetailResponse(BuyDetailBean bean, int id, Object data, Object extra) {
      this.activity.netErrView.hideLoading();
      if(bean == null) {
         this.activity.netErrView.showNetError();
      } else {
         // detail is assigned before showDetail runs, so showDetail reads the new bean.
         this.activity.detail = bean;
         this.activity.showDetail();
      }

   }

   public void onError(int errorCode, String errorMsg, Command command, BaseManager manager) {
      super.onError(errorCode, errorMsg, command, manager);
      this.activity.netErrView.showNetError();
   }

   public void onResponse(Object response, int id, Object data, Object extra) {
      this.handleBuyDetailResponse((BuyDetailBean)response, id, data, extra);
   }
}
