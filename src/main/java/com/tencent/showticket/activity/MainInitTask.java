/*
 * Gathers device, account, location, channel and network details into fields on MainActivity and
 * then sends them with AppUtils.reportDeviceInfo. It runs as a Runnable and first waits five
 * seconds. Because it writes into the activity's fields, any value it cannot find keeps what the
 * activity already held. It follows the same steps as LoginBackgroundReporter but passes an empty
 * string where that one passes "1".
 */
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
        // An interrupted sleep is ignored and the report goes ahead at once.
        try
        {
            Thread.sleep(5000L);
        }
        catch(Exception exception) { }
        // appId gets "51" and uin gets the uin. With no account, uin keeps
        // its earlier value.
        activity.appId = String.valueOf(51);
        if(LoginManager.getInstance().getAccount() != null)
            activity.uin = LoginManager.getInstance().getAccount().getUin();
        else
        if(LoginManager.getInstance().getSavedAccount() != null)
            activity.uin = LoginManager.getInstance().getSavedAccount().getUin();
        // A saved city gives the text before its first underscore, e.g. "a_b" gives "a".
        String lastCity = ShowTicketPreference.getInstance().getLastCity();
        // latitude, longitude and district are only set from GPS info or resources. With just a
        // saved city they keep their earlier values.
        if(LBSManager.getInstance().getGpsInfo() != null)
        {
            activity.latitude = LBSManager.getInstance().getGpsInfo().getLatitude();
            activity.longitude = LBSManager.getInstance().getGpsInfo().getLongitude();
            activity.city = LBSManager.getInstance().getGpsInfo().getCity();
            activity.district = LBSManager.getInstance().getGpsInfo().getDistrict();
        } else
        if(!TextUtils.isEmpty(lastCity))
            activity.city = lastCity.split("_")[0];
        else
        {
            activity.city = activity.context.getString(R.string.report_default_city);
            activity.district = activity.context.getString(R.string.report_default_district);
        }
        try
        {
            // On an IOException channel keeps its earlier value.
            activity.channel = PropertyReader.fromAssets("channel.ini", activity.getApplicationContext()).getValue("", "CHANNEL");
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        String netType = NetUtils.getNetType();
        // netTypeCode is blocked 0, wifi 1, cell 2, cmwap 3. Any other type leaves the field
        // unchanged.
        if(netType.equals("blocked"))
            activity.netTypeCode = 0;
        else
        if(netType.equals("wifi"))
            activity.netTypeCode = 1;
        else
        if(netType.equals("cell"))
            activity.netTypeCode = 2;
        else
        if(netType.equals("cmwap"))
            activity.netTypeCode = 3;
        // A null or empty address is stored as an empty string before it is sent.
        activity.macAddress = AppUtils.getLocalMacAddress(activity.context);
        if(TextUtils.isEmpty(activity.macAddress))
            activity.macAddress = "";
        AppUtils.reportDeviceInfo(activity.getApplicationContext(), activity.appId, activity.uin, activity.latitude, activity.longitude, activity.city, activity.district, activity.netTypeCode, activity.channel, activity.macAddress, "", "");
    }
}
