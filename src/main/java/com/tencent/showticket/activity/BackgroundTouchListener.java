package com.tencent.showticket.activity;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.showticket.R;

/**
 * Swaps ActivityManager.middleImage's background to give press feedback.
 */
final class BackgroundTouchListener implements View.OnTouchListener {
   public boolean onTouch(View v, MotionEvent event) {
      // The normal background is restored on release.
      if(event.getAction() == MotionEvent.ACTION_UP) {
         ActivityManager.middleImage.setBackgroundResource(R.drawable.share_timeline_normal);
      }

      // A press shows the pressed background.
      if(event.getAction() == MotionEvent.ACTION_DOWN) {
         ActivityManager.middleImage.setBackgroundResource(R.drawable.share_timeline_pressed);
      }

      // Once the view is no longer pressed, the normal background is restored.
      if(event.getAction() == MotionEvent.ACTION_MOVE && !v.isPressed()) {
         ActivityManager.middleImage.setBackgroundResource(R.drawable.share_timeline_normal);
      }

      // Returns false so that click handling still receives the event.
      return false;
   }
}
