/*
 * When the timeline-share dialog's negative button is pressed, dismisses the dialog stored on
 * ShowDetailActivity. It reaches the dialog through the creating TimelineShareClickListener and
 * its initializer.
 */
package com.tencent.showticket.activity;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {
   final TimelineShareClickListener timelineListener;

   CancelDialogClickListener(TimelineShareClickListener timelineListener) {
      this.timelineListener = timelineListener;
   }

   public void onClick(DialogInterface dialog, int which) {
      this.timelineListener.initializer.activity.dialog.dismiss();
   }
}
