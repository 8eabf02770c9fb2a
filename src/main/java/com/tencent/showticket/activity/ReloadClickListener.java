/*
 * Retry handler for ShowDetailActivity's network error view. A click calls the activity's loadData
 * again.
 */
package com.tencent.showticket.activity;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
   final ShowDetailInitializer initializer;

   ReloadClickListener(ShowDetailInitializer initializer) {
      this.initializer = initializer;
   }

   public void onClick(View v) {
      this.initializer.activity.loadData();
   }
}
