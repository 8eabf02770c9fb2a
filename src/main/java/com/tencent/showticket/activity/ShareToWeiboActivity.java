/*
 * Builds a post about a show for the user to edit and send. onCreate takes the show's bitmap,
 * name, ids and image URL from the intent, shows the bitmap, and fills the text box from the
 * weibo_title and weibo_link resources. It then hands ActivityManager a ShareToWeiboSubmitListener
 * with a SendToWeiBoParam holding the current account's key and uin. showErrorToast and
 * showCustomToast give the failure and success messages, and the progress dialog is set up here
 * but not shown. onDestroy hides the keyboard and releases the data manager.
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
 * 微博分享界面
 */
public class ShareToWeiboActivity extends Activity {
	/** 上下文 */
	private Context context;
	/** 数据管理器 */
	ShowDataManager dataManager;
	/** 进度框 */
	ProgressDialog progressDialog;
	/** 短消息 */
	CustomToast toast = null;

	/** 展示图 */
	private ImageView shareImage;
	/** 微博内容 */
	EditText contentEdit;

	/** 转发微博失败 */
	public void showErrorToast() {
		// Skipped when the CustomToast has not been created yet.
		if (toast != null) {
			toast.showTextResource(R.string.weibo_failed);
		}
	}

	/** 转发微博成功 */
	public void showCustomToast() {
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.share_weibo_toast, null);

		TextView text = (TextView) layout.findViewById(R.id.toast_text);
		text.setText(R.string.weibo_success);

		// The toast comes from makeText, but setView swaps in the inflated custom layout, so that
		// layout's text is what appears, centred on screen.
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
		// The dialog ignores touches outside it.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(R.string.sending_loading));

		shareImage = (ImageView) findViewById(R.id.share_image);
		contentEdit = (EditText) findViewById(R.id.share_content);

		Intent intent = getIntent();
		if (intent != null) {
			/* 展示图 */
			Bitmap bitmap = (Bitmap) intent.getParcelableExtra("show_bitmap");
			// A missing bitmap extra leaves the image view as the layout defines it.
			if (bitmap != null) {
				shareImage.setBackgroundDrawable(new BitmapDrawable(bitmap));
			}

			StringBuffer buffer = new StringBuffer();
			/* 演出名 */
			String name = intent.getStringExtra("show_name");
			/* 商家内演出ID */
			int showId = intent.getIntExtra("show_id", 0);
			/* 机构标识 */
			int partnerId = intent.getIntExtra("partner_id", 0);
			/* 展示图地址 */
			String url = intent.getStringExtra("show_bitmap_url");

			/* 微博前置文 */
			buffer.append(getString(R.string.weibo_title, name));
			/* 微博超链 */
			buffer.append(getString(R.string.weibo_link, (showId % 100),
					showId, partnerId));
			// Example: show_id 12345 gives weibo_link the arguments 45 (12345 % 100), 12345 and
			// partnerId.
			contentEdit.setText(buffer.toString());

			// 发送微博时
			final SendToWeiBoParam param = new SendToWeiBoParam(LoginManager
					.getInstance().getAccount().getLsKey(), LoginManager
					.getInstance().getAccount().getUin());
			// Null when the show_bitmap_url extra is absent.
			param.imageUrl = url;
			// Registered only when the intent is not null.
			ActivityManager
					.setActionClickListener(new ShareToWeiboSubmitListener(this,
							param));
		}
	}

	@Override
	protected void onDestroy() {
		// 隐藏键盘
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the soft keyboard for the text box before releasing resources.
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
