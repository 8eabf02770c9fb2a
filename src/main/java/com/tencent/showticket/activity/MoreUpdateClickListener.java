/*
 * Starts an update check from the More screen, using ActivityManager's context and false as the
 * second argument.
 */
package com.tencent.showticket.activity;

import android.view.View;

import com.tencent.showticket.utils.UpdateUtils;

class MoreUpdateClickListener
    implements android.view.View.OnClickListener
{

    final MoreActivity activity;

    MoreUpdateClickListener(MoreActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        UpdateUtils.checkUpdate(ActivityManager.getContext(), false);
    }
}
