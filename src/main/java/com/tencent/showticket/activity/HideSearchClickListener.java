/*
 * Click handler that hides the search area through ActivityManager's hide animation.
 */
package com.tencent.showticket.activity;

import android.view.View;

class HideSearchClickListener
    implements android.view.View.OnClickListener
{

    final ActivityManager manager;

    HideSearchClickListener(ActivityManager activityManager)
    {
        manager = activityManager;
    }

    @Override
    public void onClick(View view)
    {
        // The search text stops taking clicks before the hide begins.
        ActivityManager.searchText.setClickable(false);
        ActivityManager.hideSearchWithAnimation();
    }
}
