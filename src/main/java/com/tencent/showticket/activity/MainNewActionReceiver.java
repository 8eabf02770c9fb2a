/*
 * Receives the HAVE_NEW_ACTION broadcast and shows or hides the hint image on the marked tabs of
 * MainActivity's static tabHost.
 */
package com.tencent.showticket.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.view.View;

import com.tencent.showticket.R;

class MainNewActionReceiver extends BroadcastReceiver
{

    final MainActivity activity;

    MainNewActionReceiver(MainActivity mainActivity)
    {
        activity = mainActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // A null intent and any other action are ignored.
        if(intent != null && intent.getAction().equals("com.tencent.showticket.HAVE_NEW_ACTION"))
        {
            // With no have_new extra this is false, which hides the hints.
            boolean hasNew = intent.getBooleanExtra("have_new", false);
            for(int i = 0; i < MainActivity.tabHost.getTabWidget().getChildCount(); i++)
            {
                // Only tabs whose icon tag is Boolean true are updated; each icon's tag must be a
                // non-null Boolean or the cast or unboxing fails.
                if(((Boolean)((ImageView)MainActivity.tabHost.getTabWidget().getChildAt(i).findViewById(R.id.imgview_tabIcon)).getTag()).booleanValue())
                {
                    ImageView hintView = (ImageView)MainActivity.tabHost.getTabWidget().getChildAt(i).findViewById(R.id.imgview_tabHint);
                    if(hasNew)
                        hintView.setVisibility(View.VISIBLE);
                    else
                        hintView.setVisibility(View.GONE);
                }
            }
        }
    }
}
