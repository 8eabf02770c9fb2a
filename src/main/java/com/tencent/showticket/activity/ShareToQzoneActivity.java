/*
 * Prepares a share post about a show. onCreate reads the show's bitmap, name, ids and image URL
 * from the intent and previews the bitmap. It pre-fills the editable text from two formatted
 * string resources. It then registers a ShareToQzoneSubmitListener with ActivityManager, carrying
 * a SendToWeiBoParam built from the current account's key and uin. The two public toast methods
 * report failure and success, and the progress dialog is configured here but not shown. onDestroy
 * hides the keyboard and releases the data manager.
 */
package com.tencent.showticket.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.elife.login.LoginManager;
import com.tencent.showticket.R;
import com.tencent.showticket.data.RequestParam.SendToWeiBoParam;
import com.tencent.showticket.data.ShowDataManager;
import com.tencent.showticket.view.CustomToast;

/**
 * QQ空间发微博
 */
public class ShareToQzoneActivity extends Activity {

	private Context context;
	ShowDataManager dataManager;
	ProgressDialog progressDialog;
	CustomToast toast = null;

	private ImageView shareImage;
	EditText contentEdit;

	/**
	 * Does nothing if the CustomToast was not created yet.
	 */
	public void showErrorToast() {
		if (toast != null) {
			toast.showTextResource(R.string.weibo_failed);
		}
	}

	public void showCustomToast() {
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.share_weibo_toast, null);

		TextView text = (TextView) layout.findViewById(R.id.toast_text);
		text.setText(R.string.weibo_success);

		// makeText supplies the toast, then setView replaces its default view with the inflated
		// layout, whose text was set above.
		Toast toast = Toast.makeText(context, R.string.weibo_success,
				Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setView(layout);
		toast.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_weibo);

		context = this;
		toast = new CustomToast(this);
		dataManager = new ShowDataManager(this);
		progressDialog = new ProgressDialog(this);
		// Touching outside the dialog does not close it.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(R.string.sending_loading));

		shareImage = (ImageView) findViewById(R.id.share_image);
		contentEdit = (EditText) findViewById(R.id.share_content);

		Intent intent = getIntent();
		if (intent != null) {
			// 显示图
			Bitmap bitmap = (Bitmap) intent.getParcelableExtra("show_bitmap");
			// Without a bitmap extra the image keeps its layout default.
			if (bitmap != null) {
				shareImage.setBackgroundDrawable(new BitmapDrawable(bitmap));
			}

			StringBuffer buffer = new StringBuffer();
			// 演出名
			String name = intent.getStringExtra("show_name");
			// 演出ID
			int showId = intent.getIntExtra("show_id", 0);
			// 厂商ID
			int partnerId = intent.getIntExtra("partner_id", 0);

			String url = intent.getStringExtra("show_bitmap_url");

			buffer.append(getString(R.string.weibo_title, name));
			// The first format argument is showId % 100, e.g. 12345 gives 45, followed by the full
			// showId 12345 and partnerId.
			buffer.append(getString(R.string.weibo_link, (showId % 100),
					showId, partnerId));
			contentEdit.setText(buffer.toString());

			// 发送微博时
			final SendToWeiBoParam param = new SendToWeiBoParam(LoginManager
					.getInstance().getAccount().getLsKey(), LoginManager
					.getInstance().getAccount().getUin());
			// The image URL comes straight from the intent extra and is null when the extra is
			// absent.
			param.imageUrl = url;
			// The submit listener is registered only when an intent is present.
			ActivityManager
					.setActionClickListener(new ShareToQzoneSubmitListener(this,
							param));
		}
	}

	@Override
	protected void onDestroy() {
		// 隐藏键盘
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard tied to the text box before the activity goes away.
		imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);

        if (dataManager != null) {
            dataManager.release();
        }
        super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false for the back key without calling super, skipping Activity's default back
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
