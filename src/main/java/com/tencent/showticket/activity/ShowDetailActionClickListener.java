/*
 * Click handler for ShowDetailActivity's share button layout. It only calls
 * ActivityManager.showSearch, and the share listeners hide that view again with
 * hideSearchWithAnimation.
 */
package com.tencent.showticket.activity;

import android.view.View;

class ShowDetailActionClickListener implements View.OnClickListener {
   final ShowDetailInitializer initializer;

   ShowDetailActionClickListener(ShowDetailInitializer initializer) {
      this.initializer = initializer;
   }

   public void onClick(View v) {
      ActivityManager.showSearch();
   }
}
