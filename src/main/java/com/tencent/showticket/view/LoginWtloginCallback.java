/*
 * Receives the wtlogin results for LoginView and turns them into screen changes and account
 * events. OnGetStWithPasswd and OnCheckPictureAndGetSt share one outcome table: success builds a
 * WtAccount for managerListener, a picture request shows the verify image, network errors only
 * toast, and other failures reset the form and report onLoginFailed. OnRefreshPictureData redraws
 * the verify image after a refresh. The two login callbacks and OnException dismiss the progress
 * dialog that LoginSubmitClickListener shows.
 */
package com.tencent.showticket.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tencent.elife.login.WtAccount;
import com.tencent.elife.utils.ByteCoder;
import com.tencent.elife.utils.L;
import com.tencent.showticket.R;

import oicq.wlogin_sdk.request.WUserSigInfo;
import oicq.wlogin_sdk.request.WloginSimpleInfo;
import oicq.wlogin_sdk.request.WtloginHelper;
import oicq.wlogin_sdk.tools.util;

/**
 * The callback for WtloginHelper.
 */
class LoginWtloginCallback extends WtloginHelper {
    /**
     * The instance of LoginView.
     */
    final LoginView loginView;

    /**
     * Constructor.
     *
     * @param loginView the instance of LoginView
     */
    LoginWtloginCallback(final LoginView loginView) {
        this.loginView = loginView;
    }

    /**
     * Callback when a response received.
     *
     * @param uin qq
     * @param pictureData verifyCode data
     * @param userInfo UserInfo
     * @param errType resultCode
     */
    @Override
    public void OnCheckPictureAndGetSt(final String uin, final byte[] pictureData,
            final WUserSigInfo userInfo, final int errType) {
        L.E("elife.login.view", "OnCheckPictureAndGetSt:" + errType + " "
                + loginView.loginHelperListener.GetLastErrMsg());
        // errType selects one of four paths; a missing picture dismisses the dialog early and
        // returns, and all others fall through to the dismiss at the bottom.
        if (errType == util.S_SUCCESS) {
            WloginSimpleInfo dInfo = new WloginSimpleInfo();
            // GetBasicUserInfo fills dInfo, whose nick becomes the account nickname below.
            GetBasicUserInfo(uin, dInfo);
            WtAccount account = new WtAccount();
            account.setUin(uin);
            // A typed password yields a new signature stored as a hex string; an auto-filled
            // password keeps the saved account's signature.
            if (!loginView.passwordAutoFilled) {
                account.setPwdSig(ByteCoder.bytesToHexString(userInfo._userPasswdSig));
            } else {
                account.setPwdSig(loginView.savedAccount.getPwdSig());
            }

            // Nickname and lsKey are built with new String(byte[]), so they decode in the platform
            // default charset.
            account.setNickName(new String(dInfo._nick));
            account.setLsKey(new String(userInfo._lsKey));
            // With no managerListener set, a successful login produces no event beyond dismissing
            // the dialog.
            if (loginView.managerListener != null) {
                loginView.managerListener.onLoginSuccess(account);
            }
        } else if (errType == util.S_GET_IMAGE) {
            // The server wants a verify code. A null picture dismisses the progress dialog
            // and returns here.
            byte[] imageData = loginView.loginHelperListener.GetPictureData(loginView.accountText);
            if (imageData == null) {
                loginView.dismissProgressDialog();
                return;
            }
            // The picture bytes are decoded to a bitmap and shown; the password is not cleared on
            // this path, so the user only adds the code.
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
            loginView.verifyImage.setImageBitmap(bitmap);
            loginView.showVerifyCode();
            loginView.showToast(R.string.account_login_verify_code_refresh_message);
        } else if (errType == util.E_RESOLVE_ADDR || errType == util.E_NO_RET) {
            // Address-resolution and no-reply errors only show a network toast; the verify code,
            // password and listener are left as they are.
            loginView.showToast(R.string.account_login_network_error);
        } else {
            // Every other code resets the form: a wrong password gets a fixed message, anything
            // else the helper's last error text, or a generic message when that text is empty.
            if (errType == util.S_PWD_WRONG) {
                loginView.showToast(R.string.account_login_fail_message);
            } else {
                String errorMsg = GetLastErrMsg();
                if (!TextUtils.isEmpty(errorMsg)) {
                    loginView.showToast(errorMsg);
                } else {
                    loginView.showToast(R.string.account_login_error);
                }
            }
            loginView.hideVerifyCode();
            loginView.clearPasswordInput();
            // onLoginFailed receives an empty reason string.
            if (loginView.managerListener != null) {
                loginView.managerListener.onLoginFailed("");
            }
        }
        loginView.dismissProgressDialog();
    }

    /**
     * Callback exception.
     *
     * @param exception Exception
     */
    @Override
    public void OnException(final Exception exception) {
        // The exception is logged, the form reset and a generic error shown; managerListener is
        // not told of the failure.
        L.E("elife.login.view", "OnException:" + exception.toString());
        exception.printStackTrace();
        loginView.hideVerifyCode();
        loginView.clearPasswordInput();
        loginView.showToast(R.string.account_login_error);
        loginView.dismissProgressDialog();
    }

    /**
     * Callback when a response received.
     *
     * @param uin qq
     * @param appId appId
     * @param basicAppId basicAppId
     * @param userInfo UserInfo
     * @param errType resultCode
     */
    @Override
    public void OnGetStWithPasswd(final String uin, final long appId,
            final String basicAppId, final WUserSigInfo userInfo, final int errType) {
        L.E("elife.login.view", "OnGetStWithPasswd:" + errType + " "
                + loginView.loginHelperListener.GetLastErrMsg());
        // Same outcome handling as OnCheckPictureAndGetSt, here for the reply to a password
        // request.
        if (errType == util.S_SUCCESS) {

            WloginSimpleInfo dInfo = new WloginSimpleInfo();
            GetBasicUserInfo(uin, dInfo);
            WtAccount account = new WtAccount();
            account.setUin(uin);
            if (!loginView.passwordAutoFilled) {
                account.setPwdSig(ByteCoder.bytesToHexString(userInfo._userPasswdSig));
            } else {
                account.setPwdSig(loginView.savedAccount.getPwdSig());
            }
            account.setNickName(new String(dInfo._nick));
            account.setLsKey(new String(userInfo._lsKey));
            if (loginView.managerListener != null) {
                loginView.managerListener.onLoginSuccess(account);
            }
        } else if (errType == util.S_GET_IMAGE) {
            // A null picture dismisses the dialog and returns before the shared dismiss at the
            // end.
            byte[] pictureData = loginView.loginHelperListener.GetPictureData(loginView.accountText);
            if (pictureData == null) {
                loginView.dismissProgressDialog();
                return;
            }
            Bitmap bitmap = BitmapFactory.decodeByteArray(pictureData, 0, pictureData.length);
            loginView.verifyImage.setImageBitmap(bitmap);
            loginView.showVerifyCode();
            loginView.showToast(R.string.account_login_verify_code_refresh_message);
        } else if (errType == util.E_RESOLVE_ADDR || errType == util.E_NO_RET) {
            loginView.showToast(R.string.account_login_network_error);
        } else {
            if (errType == util.S_PWD_WRONG) {
                loginView.showToast(R.string.account_login_fail_message);
            } else {
                String errorMsg = GetLastErrMsg();
                if (!TextUtils.isEmpty(errorMsg)) {
                    loginView.showToast(errorMsg);
                } else {
                    loginView.showToast(R.string.account_login_error);
                }
            }
            loginView.hideVerifyCode();
            loginView.clearPasswordInput();
            if (loginView.managerListener != null) {
                loginView.managerListener.onLoginFailed("");
            }
        }
        loginView.dismissProgressDialog();
    }

    /**
     * Callback when a response received.
     *
     * @param uin qq
     * @param appId appId
     * @param subId subId
     * @param userInfo UserInfo
     * @param errType resultCode
     */
    @Override
    public void OnGetStWithoutPasswd(final String uin, final long appId,
                                     final long subId, final WUserSigInfo userInfo, final int errType) {

    }

    /**
     * Refresh picture.
     *
     * @param uin qq
     * @param pictureData verifyCode data
     * @param errType resultCode
     */
    @Override
    public void OnRefreshPictureData(final String uin, final byte[] pictureData, final int errType) {
        // On success the new picture is fetched by account, decoded and shown; on failure only a
        // non-empty error text is toasted and the current image stays.
        if (errType == util.S_SUCCESS) {
            byte[] dData = loginView.loginHelperListener
                    .GetPictureData(loginView.accountText);
            Bitmap devSig = BitmapFactory.decodeByteArray(dData, 0, dData.length);
            loginView.verifyImage.setImageBitmap(devSig);
            loginView.showVerifyCode();
        } else {
            String errorMsg = GetLastErrMsg();
            if (!TextUtils.isEmpty(errorMsg)) {
                loginView.showToast(errorMsg);
            }
        }
    }
}
