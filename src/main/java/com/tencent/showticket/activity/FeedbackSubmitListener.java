/*
 * Submit click handler for the feedback page. It checks the network and the input, then collects
 * the account, device and location values into a FeedbackParam and sends it through the activity's
 * data manager. A FeedbackResponse bound to this listener receives the reply.
 */
package com.tencent.showticket.activity;

import android.text.TextUtils;
import android.view.View;

import com.tencent.elife.login.LoginManager;
import com.tencent.elife.login.WtAccount;
import com.tencent.elife.net.NetUtils;
import com.tencent.showticket.R;
import com.tencent.showticket.data.RequestParam;
import com.tencent.showticket.utils.AppUtils;
import com.tencent.showticket.utils.CityUtils;
import com.tencent.showticket.utils.LBSManager;
import com.tencent.showticket.utils.UpdateUtils;

/**
* 点击确定按钮后，向服务器发送用户的反馈内容
*/
class FeedbackSubmitListener implements View.OnClickListener
{
    final FeedBackActivity activity;

    FeedbackSubmitListener(FeedBackActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        // Checks run in order: network first, then empty input. Each failure shows its own toast,
        // if a toast exists, and stops there.
        if (!NetUtils.isNetworkActive())
        {
            if (activity.toast != null)
            {
                activity.toast.showTextResource(R.string.error_network);
            }
            return;
        }
        // Input made only of spaces counts as empty because it is trimmed first.
        if ((activity.feedbackEdit == null) || (TextUtils.isEmpty(activity.feedbackEdit.getText().toString().trim())))
        {
            if (activity.toast != null)
            {
                activity.toast.showTextResource(R.string.no_feedback_content);
            }
            return;
        }
        WtAccount account = LoginManager.getInstance().getAccount();
        // With no logged-in account the click does nothing: no toast, no dialog and no request.
        if (account != null)
        {
            String uin = account.getUin();
            String lsKey = account.getLsKey();
            String content = activity.feedbackEdit.getText().toString().trim();
            String macAddress = AppUtils.getLocalMacAddress(activity.context);
            if (TextUtils.isEmpty(macAddress))
            {
                macAddress = "";
            }
            // The dialog opened here is closed by FeedbackResponse when the reply or the error
            // arrives.
            activity.progressDialog.show();
            int netType = 0;
            String netTypeName = NetUtils.getNetType();
            // Maps the network name to a code: "wifi" is 1, "cell" is 2 and "cmwap" is 3.
            // "blocked" and any other name are 0.
            if (netTypeName.equals("blocked"))
                netType = 0;
            else
            {
                if (netTypeName.equals("wifi"))
                    netType = 1;
                else if (netTypeName.equals("cell"))
                    netType = 2;
                else if (netTypeName.equals("cmwap"))
                    netType = 3;
                else
                    netType = 0;
            }
            int cityId = CityUtils.getCityId(LBSManager.getInstance().getCity());
            // A city lookup result of -1 is sent as 0.
            if (-1 == cityId)
                cityId = 0;
            String deviceId = null;
            try
            {
                // A failed read of the device id is logged, and the id is then sent as an empty
                // string.
                deviceId = AppUtils.readDeviceId(activity.context);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            if (deviceId == null)
                deviceId = "";
            RequestParam requestParam = new RequestParam();
            RequestParam.FeedbackParam feedbackParam = requestParam.new FeedbackParam(uin, lsKey, content, macAddress, deviceId, UpdateUtils.getLocalVersion(activity.context).getVerName(), netType, cityId);
            activity.dataManager.submitFeedback(new FeedbackResponse(this), feedbackParam);
        }
    }
}
