/*
 * Handles the server's reply to a feedback submission started by FeedbackSubmitListener, reaching
 * the feedback page through that listener's activity field. A successful reply clears the stored
 * feedback body, closes the keyboard and leaves the page. Any other reply, or a request error,
 * keeps the page open and shows the failure toast. Both paths first close the progress dialog that
 * the submit click opened.
 */
package com.tencent.showticket.activity;

import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import com.tencent.elife.asyn.BaseManager;
import com.tencent.elife.asyn.Command;
import com.tencent.elife.asyn.DataResponse;
import com.tencent.showticket.AppConfig;
import com.tencent.showticket.ShowTicketPreference;
import com.tencent.showticket.bean.FeedBackCgiBean;

/**
* 用户反馈数据响应
*/
class FeedbackResponse extends DataResponse
{
    final FeedbackSubmitListener submitListener;

    /**
     * Holds the listener only to reach its FeedBackActivity for the dialog, toasts, input box and
     * data manager.
     */
    FeedbackResponse(FeedbackSubmitListener submitListener)
    {
        this.submitListener = submitListener;
    }

    public void handleResult(FeedBackCgiBean response, int requestId, Object requestArg1, Object requestArg2)
    {
        // The dialog is closed before the outcome is checked, so it disappears on success and on
        // failure alike.
        if ((submitListener.activity.progressDialog != null) && (submitListener.activity.progressDialog.isShowing()))
        {
            submitListener.activity.progressDialog.cancel();
        }
        // Success needs a non-null reply whose retCode is the string "0"; a null reply or any
        // other code takes the failure branch.
        if ((response != null) && ("0".equals(response.getRetCode())))
        {
            // The body stored for a resend is delivered now, so it is not sent again later.
            ShowTicketPreference.getInstance().setFeedbackParams("");
            submitListener.activity.showCustomToast();
            // The keyboard is hidden from the input box's window before the page is popped, so it
            // does not stay open over the previous page.
            InputMethodManager inputMethodManager = (InputMethodManager)submitListener.activity.getSystemService("input_method");
            inputMethodManager.hideSoftInputFromWindow(submitListener.activity.feedbackEdit.getWindowToken(), 0);
            ActivityManager.popBackPage();
        }
        else
        {
            submitListener.activity.showFailToast();
        }
    }

    /**
     * A request error shows the failure message and keeps the page; the stored body is sent again
     * later.
     */
    @Override
    public void onError(int errorCode, String errorMessage, Command command, BaseManager manager)
    {
        super.onError(errorCode, errorMessage, command, manager);
        if ((submitListener.activity.progressDialog != null) && (submitListener.activity.progressDialog.isShowing()))
        {
            submitListener.activity.progressDialog.cancel();
        }
        // When AppConfig.FEEDBACK.feedbackEnabled is false, a non-empty value read back from
        // preferences is handed to MainActivity.sendFeedback.
        if (AppConfig.FEEDBACK.feedbackEnabled == false)
        {
            String feedPhone = ShowTicketPreference.getInstance().getFeedbackParams();
            if (!TextUtils.isEmpty(feedPhone))
            {
                MainActivity.sendFeedback(feedPhone);
            }
        }
        submitListener.activity.showFailToast();
    }

    @Override
    public void onResponse(Object response, int requestId, Object requestArg1, Object requestArg2)
    {
        // Casts the result to FeedBackCgiBean; a reply of another type would throw a
        // ClassCastException here.
        handleResult((FeedBackCgiBean)response, requestId, requestArg1, requestArg2);
    }
}
