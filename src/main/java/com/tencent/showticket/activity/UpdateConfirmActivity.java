/*
 * Activity whose only job is to show an update confirmation dialog when created. Dialog id 0 gets
 * OK, cancel and back-cancel listeners, and any other id falls back to the default Activity
 * handling.
 */
package com.tencent.showticket.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.tencent.showticket.R;

public class UpdateConfirmActivity extends Activity {
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;
		// showDialog makes the activity build the dialog through onCreateDialog and manage it from
		// then on.
		showDialog(0);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog result;
		switch(id){
			case 0:
				AlertDialog.Builder builder=new AlertDialog.Builder(this);
				builder.setTitle(R.string.update_dlg_title);
				builder.setMessage(R.string.update_dlg_new_update);
				builder.setPositiveButton(R.string.update_dlg_ok_button, new UpdateConfirmOkListener(this));
				builder.setNegativeButton(R.string.update_dlg_cancel_button, new UpdateCancelDownloadListener(this));
				builder.setOnCancelListener(new UpdateConfirmCancelListener(this));
				result=builder.create();
				break;
			default:
				result=super.onCreateDialog(id);
				break;
		}
		return result;
	}
}
