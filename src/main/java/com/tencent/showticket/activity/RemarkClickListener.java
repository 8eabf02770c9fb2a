/*
 * Opens NoteActivity under the remark title, the same page NoteClickListener opens, so either
 * control leads to the same page.
 */
package com.tencent.showticket.activity;

import android.content.Intent;
import android.view.View;

import com.tencent.showticket.R;

class RemarkClickListener implements View.OnClickListener {
	final ConfirmOrderActivity activity;

	RemarkClickListener(ConfirmOrderActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View arg0) {
		Intent intent=new Intent();
		intent.setClass(activity, NoteActivity.class);
		ActivityManager.pushPage(activity.context.getString(R.string.select_remark), intent);
	}

}
