package com.tencent.showticket.activity;

import android.text.TextUtils;

import com.tencent.elife.login.LoginManager;
import com.tencent.elife.net.NetUtils;
import com.tencent.showticket.R;
import com.tencent.showticket.ShowTicketPreference;
import com.tencent.showticket.utils.AppUtils;
import com.tencent.showticket.utils.LBSManager;
import com.tencent.showticket.utils.PropertyReader;

import java.io.IOException;

/**
 * Gathers device data into MainActivity fields and reports it. Fields match reportDeviceInfo's
 * parameters by position, not by name.
 */
class MainInitTask
    implements Runnable
{

    final MainActivity activity;

    MainInitTask(MainActivity mainActivity)
    {
        activity = mainActivity;
    }

    @Override
    public void run()
    {
        try
        {
            // Waits five seconds before collecting. An interrupt just ends the wait early.
            Thread.sleep(5000L);
        }
        catch(Exception exception) { }
        // cityName gets "51" and districtName gets the uin. With no account, districtName keeps
        // its earlier value.
        activity.cityName = String.valueOf(51);
        if(LoginManager.getInstance().getAccount() != null)
            activity.districtName = LoginManager.getInstance().getAccount().getUin();
        else
        if(LoginManager.getInstance().getSavedAccount() != null)
            activity.districtName = LoginManager.getInstance().getSavedAccount().getUin();
        String lastCity = ShowTicketPreference.getInstance().getLastCity();
        // latitude, longitude and userName are only set from GPS info or resources. With just a
        // saved city they keep their earlier values.
        if(LBSManager.getInstance().getGpsInfo() != null)
        {
            activity.latitude = LBSManager.getInstance().getGpsInfo().getLatitude();
            activity.longitude = LBSManager.getInstance().getGpsInfo().getLongitude();
            activity.userId = LBSManager.getInstance().getGpsInfo().getCity();
            activity.userName = LBSManager.getInstance().getGpsInfo().getDistrict();
        } else
        if(!TextUtils.isEmpty(lastCity))
            activity.userId = lastCity.split("_")[0];
        else
        {
            activity.userId = activity.context.getString(R.string.report_default_city);
            activity.userName = activity.context.getString(R.string.report_default_district);
        }
        try
        {
            activity.userToken = PropertyReader.fromAssets("channel.ini", activity.getApplicationContext()).getValue("", "CHANNEL");
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        String netType = NetUtils.getNetType();
        // launchCount is blocked 0, wifi 1, cell 2, cmwap 3. Any other type leaves the field
        // unchanged.
        if(netType.equals("blocked"))
            activity.launchCount = 0;
        else
        if(netType.equals("wifi"))
            activity.launchCount = 1;
        else
        if(netType.equals("cell"))
            activity.launchCount = 2;
        else
        if(netType.equals("cmwap"))
            activity.launchCount = 3;
        activity.sessionKey = AppUtils.getLocalMacAddress(activity.context);
        // A null or empty MAC address is reported as "".
        if(TextUtils.isEmpty(activity.sessionKey))
            activity.sessionKey = "";
        // Unlike the login report, the eleventh argument here is "" rather than "1".
        AppUtils.reportDeviceInfo(activity.getApplicationContext(), activity.cityName, activity.districtName, activity.latitude, activity.longitude, activity.userId, activity.userName, activity.launchCount, activity.userToken, activity.sessionKey, "", "");
    }
}
