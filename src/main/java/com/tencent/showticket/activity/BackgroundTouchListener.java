package com.tencent.showticket.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Swaps ActivityManager.middleImage's background to give press feedback.
 */
final class BackgroundTouchListener implements View.OnTouchListener {
   public boolean onTouch(View v, MotionEvent event) {
      // 1 is ACTION_UP, so the normal background is restored on release.
      if(event.getAction() == 1) {
         ActivityManager.middleImage.setBackgroundResource(2130837644);
      }

      // 0 is ACTION_DOWN, which shows the pressed background.
      if(event.getAction() == 0) {
         ActivityManager.middleImage.setBackgroundResource(2130837643);
      }

      // 2 is ACTION_MOVE. Once the view is no longer pressed, the normal background is restored.
      if(event.getAction() == 2 && !v.isPressed()) {
         ActivityManager.middleImage.setBackgroundResource(2130837644);
      }

      // Returns false so that click handling still receives the event.
      return false;
   }
}
