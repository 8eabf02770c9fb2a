/*
 * Hosts a LoginView wired to the shared LoginManager, and keeps from the launching intent what the
 * screen should go to after login. The "login_to_flag" extra picks what is kept: 2 keeps all
 * extras, 4 keeps a show's bitmap, name, ids and image address, and any other value keeps nothing.
 * Login results go to loginListener.
 */
package com.tencent.showticket.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;

import com.tencent.elife.login.LoginManager;
import com.tencent.showticket.AppConfig;
import com.tencent.showticket.R;
import com.tencent.showticket.view.LoginView;

public class LoginActivity extends Activity {
	Context					context;
	private LoginView		loginView;
	int						loginToFlag	= 0;
	Bundle 					extras	=	null;
	
	
	Bitmap showBitmap;
	String showName;
	int showId;
	int partnerId;
	String showBitmapUrl;
	
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.login_layout );
		context = this;

		loginToFlag = 0;
		loginView = ( LoginView ) findViewById( R.id.login_view );

		// LoginManager is initialised with the product id before its instance is handed to the
		// view in the next step.
		LoginManager.getInstance().init( getApplicationContext(), AppConfig.APP.productId );
		loginView.setup( loginListener, LoginManager.getInstance(), true );

		Intent intent = getIntent();
		if ( intent != null ) {
			loginToFlag = intent.getIntExtra( "login_to_flag", 0 );
			if ( loginToFlag == 2 ) {
				extras = intent.getExtras();
			}
			else if (loginToFlag == 4){
				showBitmap = intent.getParcelableExtra("show_bitmap");
				showName = intent.getStringExtra("show_name");
				showId = intent.getIntExtra("show_id", 0);
				partnerId = intent.getIntExtra("partner_id", 0);
				showBitmapUrl = intent.getStringExtra("show_bitmap_url");
			}
		}

	}

	/**
	 * Field initialisers run at construction wherever they appear in the class, so this is already
	 * set when onCreate passes it to setup.
	 */
	private LoginManager.LoginListener	loginListener	= new LoginResultListener( LoginActivity.this );

	@Override
	protected void onDestroy() {
		if ( loginView != null ) {
			// Closes the soft keyboard before the view goes away.
			loginView.hideSoftKeyboard();
		}
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event ) {
		if ( keyCode == KeyEvent.KEYCODE_BACK )
			return false;
		else
			return super.onKeyDown( keyCode, event );
	}
}
