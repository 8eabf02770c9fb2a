/*
 * Reaches the activity through the timeline share listener's initializer and starts a market view
 * intent for the WeChat package.
 */
package com.tencent.showticket.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Positive button of the timeline share dialog: opens the WeChat download page.
 */
class DialogConfirmClickListener implements DialogInterface.OnClickListener
{
    final TimelineShareClickListener timelineListener;

    DialogConfirmClickListener(TimelineShareClickListener timelineListener)
    {
        this.timelineListener = timelineListener;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        // If no app can handle the market URI, startActivity throws; the catch prints the trace so
        // the dialog click does not crash the app.
        try
        {
            timelineListener.initializer.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.tencent.mm")));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
