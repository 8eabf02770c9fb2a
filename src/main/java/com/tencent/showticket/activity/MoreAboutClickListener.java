/*
 * Opens the About page from the More screen by pushing AboutActivity through ActivityManager under
 * the about-page title.
 */
package com.tencent.showticket.activity;

import android.content.Intent;
import android.view.View;

import com.tencent.showticket.R;

class MoreAboutClickListener
    implements android.view.View.OnClickListener
{

    final MoreActivity activity;

    MoreAboutClickListener(MoreActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(activity, AboutActivity.class);
        // The page title is read from the activity's context resources.
        ActivityManager.pushPage(activity.context.getString(R.string.page_about), intent);
    }
}
