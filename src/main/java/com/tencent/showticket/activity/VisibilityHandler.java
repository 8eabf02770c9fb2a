/*
 * Shows the red dot image on message 1, but only if the image exists and hasRedDot is set; other
 * message codes are ignored.
 */
package com.tencent.showticket.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class VisibilityHandler extends Handler {
	
	  @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    if (ActivityManager.redDotImage != null && ActivityManager.hasRedDot) {
                    	ActivityManager.redDotImage.setVisibility(View.VISIBLE);                    
                    }
                    break;
            }
       }

}
