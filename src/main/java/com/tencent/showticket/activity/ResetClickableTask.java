/*
 * ToggleCollectShowClickListener posts this task on the activity's uiHandler with a 2000 ms delay,
 * right after it disables collectShowLayout. Repeated toggles are therefore at least that far
 * apart.
 */
package com.tencent.showticket.activity;

/**
 * Re-enables collectShowLayout after the collect click's delay.
 */
class ResetClickableTask implements Runnable {
   final ToggleCollectShowClickListener collectListener;

   ResetClickableTask(ToggleCollectShowClickListener collectListener) {
      this.collectListener = collectListener;
   }

   public void run() {
      this.collectListener.initializer.activity.collectShowLayout.setClickable(true);
   }
}
