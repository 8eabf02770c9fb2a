package com.tencent.showticket.activity;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.showticket.R;

/**
 * Swaps ActivityManager.middleImage's background to give press feedback.
 */
final class BackgroundTouchListener implements View.OnTouchListener {
   public boolean onTouch(View v, MotionEvent event) {
      // 1 is ACTION_UP, so the normal background is restored on release.
      if(event.getAction() == 1) {
         ActivityManager.middleImage.setBackgroundResource(R.drawable.share_timeline_normal);
      }

      // 0 is ACTION_DOWN, which shows the pressed background.
      if(event.getAction() == 0) {
         ActivityManager.middleImage.setBackgroundResource(R.drawable.share_timeline_pressed);
      }

      // 2 is ACTION_MOVE. Once the view is no longer pressed, the normal background is restored.
      if(event.getAction() == 2 && !v.isPressed()) {
         ActivityManager.middleImage.setBackgroundResource(R.drawable.share_timeline_normal);
      }

      // Returns false so that click handling still receives the event.
      return false;
   }
}
