/*
 * Async response handler for the user's profile data. When the response carries an avatar and the
 * user is still logged in, it rounds the bitmap's corners, stores it on the given account and
 * shows it in MyShowActivity's face image. onResponse casts the raw data to the profile bean and
 * delegates to handleFaceResponse.
 */
package com.tencent.showticket.activity;

import android.graphics.Bitmap;

import com.tencent.elife.asyn.DataResponse;
import com.tencent.elife.login.LoginManager;
import com.tencent.elife.login.WtAccount;
import com.tencent.showticket.bean.QQInfoCgiBean;
import com.tencent.showticket.utils.AppUtils;

/**
 * 获取用户头像返回信息
 * 
 */
class FaceIconResponse extends DataResponse
{
	
	final MyShowActivity activity;
	final WtAccount account;
    FaceIconResponse(MyShowActivity activity, WtAccount account)
    {
    	this.activity = activity;
    	this.account = account;
    }
    
    public void handleFaceResponse(QQInfoCgiBean data, int seq, Object requestInfo, Object responseInfo)
    {
        // If the user logged out before the response arrived, the avatar is dropped and nothing
        // changes.
        if(data == null || data.getAvatarBitmap() == null ||
           !LoginManager.getInstance().isLogined()){
            return;
        }
        Bitmap faceIcon = data.getAvatarBitmap();
        if (faceIcon != null)
        {
            Bitmap faceIconRoundedCorner = null;
            // The second argument to toRoundCorner is half the larger side: a 120x100 bitmap gives
            // temp 120 and passes 60.
            int temp = faceIcon.getHeight() > faceIcon.getWidth() ? faceIcon.getHeight()
                : faceIcon.getWidth();
            faceIconRoundedCorner = AppUtils.toRoundCorner(faceIcon, temp / 2);
            // If rounding returns null, neither the account nor the image view is updated.
            if (faceIconRoundedCorner != null)
            {
            	account.setFaceIcon(faceIconRoundedCorner);
            	activity.faceImage.setImageBitmap(faceIconRoundedCorner);
            }
        }
    }
    
    @Override
    public void onResponse(Object data, int seq, Object requestInfo, Object responseInfo)
    {
    	// Data of any other non-null type would throw a ClassCastException here.
    	handleFaceResponse((QQInfoCgiBean) data, seq, requestInfo, responseInfo);
    }
}
