/*
 * Login form that inflates its child widgets in the constructor and is then wired up by setup,
 * which registers the caller's listener with LoginManager, creates the LoginWtloginCallback,
 * restores the saved account and check box preferences, and binds the listeners last.
 * validateInput copies the trimmed input into fields and checks it in order; loginWithPassword
 * passes a password signature through the callback. showVerifyCode and hideVerifyCode switch the
 * form into and out of a mode that asks for a verify code while locking account and password. The
 * progress dialog and the toast are helpers for this flow.
 */
package com.tencent.showticket.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.elife.login.LoginManager;
import com.tencent.elife.login.LoginPreference;
import com.tencent.elife.login.WtAccount;
import com.tencent.elife.utils.ByteCoder;
import com.tencent.elife.utils.L;
import com.tencent.showticket.R;

import oicq.wlogin_sdk.request.WUserSigInfo;

public class LoginView extends LinearLayout
{

	Context context;

	private TextView accountTipView;

	private TextView passwordTipView;

	AutoCompleteTextView accountInput;

	EditText passwordInput;

	EditText verifyCodeInput;

	private Button loginButton;

	ImageView verifyImage;

	CheckBox autoLoginCheckBox;

	CheckBox savePwdCheckBox;

	/**
	 * Read by validateInput: a verify code is required only while this is true.
	 */
	boolean verifyShown = false;

	/**
	 * Set when setup fills the password field from the saved account instead of from typing.
	 */
	boolean passwordAutoFilled = false;

	private ProgressDialog progressDialog;

	/**
	 * Trimmed copies of the inputs, written by every validateInput call, including ones that fail.
	 */
	String accountText;

	String passwordText;

	String verifyCodeText;

	/**
	 * Account returned by LoginManager in setup; may be null when none is saved.
	 */
	WtAccount savedAccount;

	LoginManager.LoginListener managerListener;

	LoginWtloginCallback loginHelperListener;

	CustomToast toast = null;

	private OnClickListener verifyRefreshListener = new LoginRefreshPictureClickListener(
			this);

	private OnClickListener loginClickListener = new LoginSubmitClickListener(
			this);

	public LoginView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		initViews();
	}

	/**
	 * Decodes strPwd with ByteCoder.hexStringToByte, copies the bytes into a new WUserSigInfo and
	 * returns the result of GetStWithPasswd. loginHelperListener is created in setup, so setup
	 * must run first; an app id of 0 throws.
	 */
	final int loginWithPassword(String account, String strPwd)
	{
		WUserSigInfo userSig = new WUserSigInfo();

		byte[] pwd = ByteCoder.hexStringToByte(strPwd);
		userSig._userPasswdSig = new byte[pwd.length];
		System.arraycopy(pwd, 0, userSig._userPasswdSig, 0, pwd.length);

		long localAppId = LoginManager.getInstance().getAppId();
		if (localAppId == 0)
		{
			throw new RuntimeException(
					"must init LoginManager with a appId");
		}

		return loginHelperListener.GetStWithPasswd(account, localAppId, "",
				userSig, 0);
	}

	/**
	 * toast is created in initViews, so after construction both overloads show the message.
	 */
	void showToast(int resId)
	{
		if (toast != null)
		{
			toast.showTextResource(resId);
		}
	}

	void showToast(String text)
	{
		if (toast != null)
		{
			toast.showText(text);
		}
	}

	/**
	 * Runs from the constructor; listeners are not bound here but at the end of setup.
	 */
	private void initViews()
	{
		toast = new CustomToast(context);
		LayoutInflater.from(context).inflate(R.layout.login_view_content, this);
		accountTipView = (TextView) findViewById(R.id.login_account_tip);
		accountInput = (AutoCompleteTextView) findViewById(R.id.login_account_input);
		passwordTipView = (TextView) findViewById(R.id.login_password_tip);
		passwordInput = (EditText) findViewById(R.id.login_password_input);
		passwordInput.setFocusable(true);
		accountInput.setFocusable(true);
		verifyCodeInput = (EditText) findViewById(R.id.login_verify_code_input);
		verifyImage = (ImageView) findViewById(R.id.login_verify_code_image);
		autoLoginCheckBox = (CheckBox) findViewById(R.id.login_auto_login);
		savePwdCheckBox = (CheckBox) findViewById(R.id.login_save_pwd);
		savePwdCheckBox.setChecked(true);
		loginButton = (Button) findViewById(R.id.login_button);
		accountTipView.setText(Html.fromHtml(context
				.getString(2131230915)));
		passwordTipView.setText(Html.fromHtml(context
				.getString(2131230916)));
	}

	private void bindListeners()
	{
		loginButton.setOnClickListener(loginClickListener);
		verifyImage.setOnClickListener(verifyRefreshListener);
		passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
		accountInput.addTextChangedListener(new AccountTextWatcher(this));
		autoLoginCheckBox.setOnCheckedChangeListener(new LoginAutoLoginCheckListener(this));
		savePwdCheckBox.setOnCheckedChangeListener(new LoginSavePwdCheckListener(this));
	}

	/**
	 * Builds a new indeterminate dialog on each call that outside touches do not dismiss;
	 * dismissProgressDialog only closes the latest one.
	 */
	final void showProgressDialog()
	{
		String message = getResources().getString(
				2131230923);
		progressDialog = new ProgressDialog(context);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(message);
		progressDialog.setIndeterminate(true);
		progressDialog.show();
	}

	final void dismissProgressDialog()
	{
		if (progressDialog != null)
		{
			progressDialog.dismiss();
			// Nulling the reference makes a second dismiss call a no-op.
			progressDialog = null;
		}
	}

	/**
	 * Checks account, then password, then the verify code only when it is shown; the first empty
	 * one shows its message and the method returns false.
	 */
	final boolean validateInput()
	{
		boolean result = false;
		accountText = accountInput.getText().toString().trim();
		passwordText = passwordInput.getText().toString().trim();
		verifyCodeText = verifyCodeInput.getText().toString().trim();
		if (TextUtils.isEmpty(accountText))
		{
			showToast(2131230913);
		} else if (TextUtils.isEmpty(passwordText))
		{
			showToast(2131230914);
		} else if (verifyShown && TextUtils.isEmpty(verifyCodeText))
		{
			showToast(2131230919);
		} else
		{
			result = true;
		}
		return result;
	}

	final void clearPasswordInput()
	{
		passwordInput.setText("");
		passwordInput.requestFocus();
	}

	/**
	 * While the verify code is asked for, account and password are disabled so the values stay as
	 * submitted.
	 */
	final void showVerifyCode()
	{
		L.E("elife.login.view", "showVerifyView");
		verifyShown = true;
		verifyCodeInput.setVisibility(View.VISIBLE);
		verifyCodeInput.setText("");
		verifyImage.setVisibility(View.VISIBLE);
		accountInput.setEnabled(false);
		passwordInput.setEnabled(false);
		verifyCodeInput.requestFocus();
	}

	final void hideVerifyCode()
	{
		L.E("elife.login.view", "hideVerifyView");
		verifyShown = false;
		verifyCodeInput.setVisibility(View.GONE);
		verifyImage.setVisibility(View.GONE);
		accountInput.setEnabled(true);
		passwordInput.setEnabled(true);
		accountInput.requestFocus();
	}

	/**
	 * Hides the soft keyboard using the window token of each input that exists.
	 */
	public void hideSoftKeyboard()
	{
		InputMethodManager inputMethodManager = null;
		if (context != null)
		{
			inputMethodManager = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
		}

		if (inputMethodManager != null && passwordInput != null)
		{
			inputMethodManager.hideSoftInputFromWindow(
					passwordInput.getWindowToken(), 0);
		}
		if (inputMethodManager != null && accountInput != null)
		{
			inputMethodManager.hideSoftInputFromWindow(
					accountInput.getWindowToken(), 0);
		}
		if (inputMethodManager != null && verifyCodeInput != null)
		{
			inputMethodManager.hideSoftInputFromWindow(
					verifyCodeInput.getWindowToken(), 0);
		}
	}

	public void setup(LoginManager.LoginListener loginListener,
			LoginManager loginManager,
			boolean supportSavePwdANdAutoLogin)
	{
		// The user listener is handed to LoginManager, and the view keeps the manager's own
		// listener.
		loginManager.setUserListener(loginListener);
		managerListener = loginManager.getManagerListener();

		savedAccount = loginManager.getSavedAccount();
		loginHelperListener = new LoginWtloginCallback(this);
		loginManager.initWtLoginHelper(loginHelperListener);

		boolean autoLoginOption = LoginPreference.getInstance()
					.getAutoLoginSetting();
		boolean savePwdOption = LoginPreference.getInstance()
					.getSavePwdSetting();
		autoLoginCheckBox.setChecked(autoLoginOption);
		savePwdCheckBox.setChecked(savePwdOption);
		if (savedAccount != null)
		{
			String uin = savedAccount.getUin();
			accountInput.setText(uin);
			if (savePwdOption && !TextUtils.isEmpty(savedAccount.getPwdSig()))
			{
				int length = uin.length();
				// Cursor position capped at 16; a 10-character uin gives 10, a 20-character one
				// gives 16.
				int maxLen = 16 >= length ? length : 16;
				passwordInput.setText(uin);
				passwordInput.setSelection(maxLen);
				passwordAutoFilled = true;
			} else
			{
				clearPasswordInput();
			}
		}

		// When saving and auto login are not offered, both options are forced on and hidden,
		// overriding the preferences restored above.
		if (!supportSavePwdANdAutoLogin)
		{
			autoLoginCheckBox.setChecked(true);
			savePwdCheckBox.setChecked(true);
			autoLoginCheckBox.setVisibility(View.GONE);
			savePwdCheckBox.setVisibility(View.GONE);
		}
		// Binding comes last so the text watchers and check box listeners do not fire for the
		// values restored above.
		bindListeners();
	}

}
