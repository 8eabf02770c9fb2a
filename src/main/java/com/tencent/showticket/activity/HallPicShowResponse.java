/*
 * Receives the downloaded hall picture and places it in the page's container. On SDK 5 and above
 * it uses a pinch-zoom image view sized to the screen; on older versions it uses a plain full-size
 * ImageView. A request error shows the error view instead, and HallPicShowClickListener's retry
 * starts the load again.
 */
package com.tencent.showticket.activity;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.tencent.elife.asyn.BaseManager;
import com.tencent.elife.asyn.Command;
import com.tencent.elife.asyn.DataResponse;
import com.tencent.showticket.utils.AppUtils;
import com.tencent.showticket.view.MultiPointTouchImageView;

/**
* 下载演出场馆彩图的数据响应
*/
class HallPicShowResponse extends DataResponse
{
    final HallPicShowActivity activity;

    HallPicShowResponse(HallPicShowActivity activity)
    {
        this.activity = activity;
    }

    public void showBitmap(Bitmap response, int requestId, Object requestArg1, Object requestArg2)
    {
        // Loading is hidden even for a null bitmap, which then leaves the container empty with no
        // error shown.
        activity.netErrView.hideLoading();
        if (response != null)
        {
            if (AppUtils.getAndroidSDKVersion() >= 5)
            {
                //SDK版本5及以上使用可多点触控的视图
                Rect frame = new Rect();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                // The top of the visible window frame is used as the status bar height.
                int statusBarHeight = frame.top;//this is the status bar height
                WindowManager wm = activity.getWindowManager();
                Display display = wm.getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();   
                display.getMetrics(metrics);
                // pageIndex receives the screen width and pageSize the height left below the
                // status bar, minus 56. For example, a screen 800 high with a status bar of 38
                // gives 706.
                activity.pageIndex = metrics.widthPixels;  
                activity.pageSize = metrics.heightPixels - statusBarHeight - 56;
                // Each call adds a new view to the container; no earlier view is removed here.
                MultiPointTouchImageView multiPointImage = new MultiPointTouchImageView(activity.context, activity.pageIndex, activity.pageSize);
                multiPointImage.setImageBitmap(response);
                activity.picContainer.addView(multiPointImage);
            }
            else
            {
                //低版本使用普通的ImageView
                ImageView picImage = new ImageView(activity.context);
                picImage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                picImage.setImageBitmap(response);
                activity.picContainer.addView(picImage);
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage, Command command, BaseManager manager)
    {
        // The error view is shown before the base class handles the error.
        activity.netErrView.showNetError();
        super.onError(errorCode, errorMessage, command, manager);
    }

    @Override
    public void onResponse(Object response, int requestId, Object requestArg1, Object requestArg2)
    {
        showBitmap((Bitmap)response, requestId, requestArg1, requestArg2);
    }
}
