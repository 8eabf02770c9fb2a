/*
 * Handles the reply to a Weibo share post sent by ShareToWeiboSubmitListener. The progress dialog
 * is always cancelled first. Result code "0" shows the success toast and pops the page. A null
 * bean, another code or a request error shows the error toast and leaves the page in place.
 */
package com.tencent.showticket.activity;

import com.tencent.elife.asyn.BaseManager;
import com.tencent.elife.asyn.Command;
import com.tencent.elife.asyn.DataResponse;
import com.tencent.showticket.bean.SendToWeiBoCgiBean;

class ShareToWeiboResponse extends DataResponse {
   final ShareToWeiboSubmitListener submitListener;

   ShareToWeiboResponse(ShareToWeiboSubmitListener submitListener) {
      this.submitListener = submitListener;
   }

   public void handleShareResponse(SendToWeiBoCgiBean bean, int id, Object data, Object extra) {
      this.submitListener.activity.progressDialog.cancel();
      if(bean != null && "0".equals(bean.getResultCode())) {
         this.submitListener.activity.showCustomToast();
         ActivityManager.popBackPage();
      } else {
         this.submitListener.activity.showErrorToast();
      }

   }

   public void onError(int errorCode, String errorMsg, Command command, BaseManager manager) {
      this.submitListener.activity.progressDialog.cancel();
      this.submitListener.activity.showErrorToast();
      // The superclass error handling runs after the dialog and toast updates.
      super.onError(errorCode, errorMsg, command, manager);
   }

   public void onResponse(Object response, int id, Object data, Object extra) {
      this.handleShareResponse((SendToWeiBoCgiBean)response, id, data, extra);
   }
}
