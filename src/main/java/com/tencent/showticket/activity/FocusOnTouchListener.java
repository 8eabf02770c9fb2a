/*
 * Touch listener that asks the touched view for focus on press and on release, unless the view
 * already has focus.
 */
package com.tencent.showticket.activity;

import android.view.MotionEvent;
import android.view.View;

class FocusOnTouchListener implements View.OnTouchListener
{
	final SoftRecommendedActivity activity;
	
	FocusOnTouchListener(SoftRecommendedActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_UP:
			{
				if (!v.hasFocus())
				{
					v.requestFocus();
				}
				break;
			}
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}

}
