/*
 * Sends the text typed in ShareToQzoneActivity through the data manager's sendToWeiBo. It reuses
 * the param given to the constructor and sets only its text. ShareToQzoneResponse handles the
 * reply.
 */
package com.tencent.showticket.activity;

import android.text.TextUtils;
import android.view.View;

import com.tencent.elife.login.LoginManager;
import com.tencent.showticket.data.RequestParam.SendToWeiBoParam;

class ShareToQzoneSubmitListener implements View.OnClickListener {
   final ShareToQzoneActivity activity;
   final SendToWeiBoParam param;

   ShareToQzoneSubmitListener(ShareToQzoneActivity activity, SendToWeiBoParam param) {
      this.activity = activity;
      this.param = param;
   }

   public void onClick(View v) {
      // Blank or whitespace-only text shows a toast. Non-empty text with no logged-in account is
      // ignored without feedback.
      if(this.activity.contentEdit != null && !TextUtils.isEmpty(this.activity.contentEdit.getText().toString().trim())) {
         if(LoginManager.getInstance().getAccount() != null) {
            // The trimmed text is written into the shared param, so each submit overwrites the
            // previous text.
            this.param.text = this.activity.contentEdit.getText().toString().trim();
            this.activity.progressDialog.show();
            this.activity.dataManager.sendToWeiBo(new ShareToQzoneResponse(this), this.param);
         }
      } else if(this.activity.toast != null) {
         this.activity.toast.showTextResource(2131230766);
      }

   }
}
