package com.tencent.showticket.activity;

import android.content.Intent;
import android.view.View;

class MoreAboutClickListener
    implements android.view.View.OnClickListener
{

    final MoreActivity activity;

    MoreAboutClickListener(MoreActivity moreactivity)
    {
        activity = moreactivity;
    }

    @Override
    public void onClick(View view)
    {
        // The About page is opened through ActivityManager.pushPage, not by starting the activity
        // directly.
        Intent intent = new Intent(activity, AboutActivity.class);
        ActivityManager.pushPage(activity.context.getString(0x7f0a00e9), intent);
    }
}
