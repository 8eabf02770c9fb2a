/*
 * Touch handler for the HTML show-detail page's view that gives the view focus when it is pressed
 * or released.
 */
package com.tencent.showticket.activity;

import android.view.MotionEvent;
import android.view.View;

class HtmlShowDetailTouchListener
    implements android.view.View.OnTouchListener
{

    final HtmlShowDetailActivity activity;

    HtmlShowDetailTouchListener(HtmlShowDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        switch(event.getAction())
        {
        default:
            return false;

        // Actions 0 and 1 are MotionEvent.ACTION_DOWN and ACTION_UP; returning false in every case
        // leaves the event to the view's own handling.
        case 0:
        case 1:
            if(!view.hasFocus())
                view.requestFocus();
            return false;
        }
    }
}
