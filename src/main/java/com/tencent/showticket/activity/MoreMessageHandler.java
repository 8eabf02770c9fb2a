/*
 * Handler for MoreActivity: message 2 closes the clear-cache progress dialog and shows a cleared
 * toast, and message 3 reveals the logo image that MoreVersionCheckThread asks for.
 */
package com.tencent.showticket.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tencent.showticket.R;

class MoreMessageHandler extends Handler
{

    final MoreActivity activity;

    MoreMessageHandler(MoreActivity moreActivity)
    {
        activity = moreActivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 2:
            // progressDialog must already exist here; ClearCacheConfirmListener creates it before
            // the clear starts.
            activity.progressDialog.dismiss();
            if(activity.toast != null)
                activity.toast.showTextResource(R.string.more_cache_cleared);
            break;

        case 3:
            activity.logoImage.setVisibility(View.VISIBLE);
            break;

        default:
            break;
        }
    }
}
