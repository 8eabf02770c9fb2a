/*
 * Dialog click handler with an empty body; apart from the AlertDialog closing itself on a button
 * press, clicking it does nothing.
 */
package com.tencent.showticket.activity;

import android.content.DialogInterface;

class CacheDialogCancelListener implements DialogInterface.OnClickListener
{
	final ClearCacheClickListener owner;
	
	CacheDialogCancelListener(ClearCacheClickListener owner)
	{
		this.owner = owner;
	}
	
	@Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
