/*
 * Provides the feedback screen. onCreate builds the data manager, the feedback text box and a
 * spinner progress dialog, then registers a FeedbackSubmitListener, built from this activity, as
 * the action-button handler through ActivityManager. showFailToast and showCustomToast are the
 * failure and success messages, and onPause hides the soft keyboard tied to the text box.
 */
package com.tencent.showticket.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.tencent.showticket.R;
import com.tencent.showticket.data.ShowDataManager;
import com.tencent.showticket.view.CustomToast;

public class FeedBackActivity extends Activity {
	Context context = null;
	ShowDataManager dataManager = null;
	EditText feedbackEdit = null;
	ProgressDialog progressDialog = null;
	CustomToast toast = null;

	/**
	 * Does nothing if called before onCreate has created the custom toast.
	 */
	public void showFailToast() {
		if (toast != null) {
			toast.showTextResource(R.string.request_network_error_message);
		}
	}

	public void showCustomToast() {
		View layout = getLayoutInflater().inflate(R.layout.submit_success_toast, null);
		// This local Toast hides the CustomToast field of the same name; the inflated layout
		// replaces the default toast view and is centred on screen.
		Toast toast = Toast.makeText(context, R.string.wt_ogc_feedback_succees, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setView(layout);
		toast.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		toast = new CustomToast(this);
		dataManager = new ShowDataManager(context);
		setContentView(R.layout.feed_back);
		feedbackEdit = (EditText) findViewById(R.id.feed_back_edit);
		progressDialog = new ProgressDialog(context);
		// Touches outside the dialog do not dismiss it while it is showing.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(R.string.wt_ogc_feedback_uploading));
		ActivityManager.setActionClickListener(new FeedbackSubmitListener(this));
	}

	@Override
	protected void onDestroy() {
		if (dataManager != null) {
			dataManager.release();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//返回键不在此处理
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Relies on feedbackEdit set in onCreate; the keyboard is hidden for that field's window.
		imm.hideSoftInputFromWindow(feedbackEdit.getWindowToken(), 0);
	}

}
