/*
 * Gathers device and location details after a login and sends them with AppUtils.reportDeviceInfo.
 * LoginResultListener starts it on its own thread, and it keeps every value in local variables, so
 * nothing on the activity changes. The values come from the logged-in or saved account, GPS info
 * or the saved city, channel.ini in the assets, the current network type and the MAC address.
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

class LoginBackgroundReporter
    implements Runnable
{

    final LoginResultListener listener;

    LoginBackgroundReporter(LoginResultListener loginResultListener)
    {
        listener = loginResultListener;
    }

    @Override
    public void run()
    {
        // Defaults sent when a source has nothing: coordinates 0, net code 0, and an empty uin,
        // district and channel.
        double longitude = 0.0D;
        int netTypeCode = 0;
        String uin = "";
        String district = "";
        String channel = "";
        String appId = String.valueOf(51);
        if(LoginManager.getInstance().getAccount() != null)
            uin = LoginManager.getInstance().getAccount().getUin();
        else
        if(LoginManager.getInstance().getSavedAccount() != null)
            uin = LoginManager.getInstance().getSavedAccount().getUin();
        String lastCity = ShowTicketPreference.getInstance().getLastCity();
        double latitude;
        String city;
        if(LBSManager.getInstance().getGpsInfo() != null)
        {
            latitude = LBSManager.getInstance().getGpsInfo().getLatitude();
            longitude = LBSManager.getInstance().getGpsInfo().getLongitude();
            city = LBSManager.getInstance().getGpsInfo().getCity();
            district = LBSManager.getInstance().getGpsInfo().getDistrict();
        } else
        if(!TextUtils.isEmpty(lastCity))
        {
            // Only the text before the first underscore is sent, e.g. "a_b" gives "a"; the
            // district stays empty in this case.
            city = lastCity.split("_")[0];
            latitude = 0.0D;
        } else
        {
            city = listener.activity.context.getString(R.string.report_default_city);
            district = listener.activity.context.getString(R.string.report_default_district);
            latitude = 0.0D;
        }
        try
        {
            // On a read failure channel stays empty.
            channel = PropertyReader.fromAssets("channel.ini", listener.activity.getApplicationContext()).getValue("", "CHANNEL");
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        String netType = NetUtils.getNetType();
        // A blocked network and any unknown type both leave the code at 0; wifi gives 1, cell 2
        // and cmwap 3.
        if(!netType.equals("blocked"))
        {
            if(netType.equals("wifi"))
                netTypeCode = 1;
            else
            if(netType.equals("cell"))
                netTypeCode = 2;
            else
            if(netType.equals("cmwap"))
                netTypeCode = 3;
        }
        String rawMacAddress = AppUtils.getLocalMacAddress(listener.activity.context);
        String macAddress = TextUtils.isEmpty(rawMacAddress) ? "" : rawMacAddress;
        // Unlike MainInitTask, this passes "1" as the eleventh argument.
        AppUtils.reportDeviceInfo(listener.activity.getApplicationContext(), appId, uin, latitude, longitude, city, district, netTypeCode, channel, macAddress, "1", "");
    }
}
